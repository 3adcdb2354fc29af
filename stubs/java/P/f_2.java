package P;

import android.content.ClipData;
import android.view.ContentInfo;

/**
 * Stands for androidx.core's private ContentInfoCompat.Compat (core 1.7+; core 1.5.0 has none):
 * g = getClip, l = getFlags, e = getSource, n = getWrapped.
 */
public interface f_2 {
    ClipData g();

    int l();

    int e();

    ContentInfo n();
}
