package R0;

import java.util.List;

/**
 * Stands for Lottie's AnimatableIntegerValue (Lottie is not a dependency): a() = createAnimation,
 * which here gives the keyframes it holds.
 */
public class a_2 {
    public final List keyframes;

    public a_2(List keyframes) {
        this.keyframes = keyframes;
    }

    public Object a() {
        return keyframes;
    }
}
