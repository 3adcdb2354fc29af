package H;

/**
 * Stands for a static value of unknown origin (probably androidx.core's PaintCompat) read when
 * emoji2 checks a glyph.
 */
public final class c_2 {
    public static int a;
}
