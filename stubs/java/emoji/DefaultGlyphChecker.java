package emoji;

import android.text.TextPaint;

/**
 * Stands for emoji2's package-private DefaultGlyphChecker: its paint and its per-thread string
 * builder.
 */
public class DefaultGlyphChecker {
    public static final ThreadLocal<StringBuilder> stringBuilder = new ThreadLocal<>();
    public final TextPaint textPaint = new TextPaint();
}
