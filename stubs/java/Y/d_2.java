package Y;

import android.text.TextPaint;

/**
 * Stands for emoji2's DefaultGlyphChecker: a = its paint, b = its per-thread string builder.
 */
public class d_2 {
    public static final ThreadLocal<StringBuilder> b = new ThreadLocal<>();
    public final TextPaint a = new TextPaint();
}
