package S0;

import R0.a_2;
import R0.g_2;

/**
 * Stands for Lottie's Mask (Lottie is not a dependency): b = its mask path, c = its opacity.
 */
public class f_2 {
    public final g_2 b;
    public final a_2 c;

    public f_2(g_2 maskPath, a_2 opacity) {
        this.b = maskPath;
        this.c = opacity;
    }
}
