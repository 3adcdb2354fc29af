package O0;

import java.util.List;

/**
 * Stands for Lottie's ShapeKeyframeAnimation (Lottie is not a dependency): the keyframes of one
 * mask path.
 */
public class n_2 {
    public final List keyframes;

    public n_2(List keyframes) {
        this.keyframes = keyframes;
    }
}
