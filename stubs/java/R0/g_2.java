package R0;

import java.util.List;

/**
 * Stands for Lottie's AnimatableShapeValue (Lottie is not a dependency): b = its keyframes.
 */
public class g_2 {
    public final List b;

    public g_2(List keyframes) {
        this.b = keyframes;
    }
}
