package graphics;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PathMeasure;

/**
 * Stands for Lottie's Utils (Lottie is not a dependency): its shared matrix, and
 * applyTrimPathIfNeeded, which keeps only the part of a path from start to end (fractions of its
 * length), shifted by offset.
 */
public final class PathUtils {
    public static final Matrix tempMatrix = new Matrix();

    public static void applyTrimPath(Path path, float start, float end, float offset) {
        PathMeasure measure = new PathMeasure(path, false);
        float length = measure.getLength();
        if ((start == 1f && end == 0f) || length < 1f || Math.abs(end - start - 1) < .01f) {
            return;
        }
        float newStart = Math.min(start, end) * length + offset * length;
        float newEnd = Math.max(start, end) * length + offset * length;
        if (newStart >= length && newEnd >= length || newStart < 0) {
            newStart = ((newStart % length) + length) % length;
            newEnd = ((newEnd % length) + length) % length;
        }
        if (newStart == newEnd) {
            path.reset();
            return;
        }
        if (newStart > newEnd) {
            newStart -= length;
        }
        Path trimmed = new Path();
        measure.getSegment(newStart, newEnd, trimmed, true);
        if (newEnd > length) {
            measure.getSegment(0, newEnd - length, trimmed, true);
        } else if (newStart < 0) {
            measure.getSegment(length + newStart, length, trimmed, true);
        }
        path.set(trimmed);
    }
}
