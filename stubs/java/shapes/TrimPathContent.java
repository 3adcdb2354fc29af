package shapes;

/**
 * Stands for Lottie's TrimPathContent (Lottie is not a dependency): whether it is hidden, and its
 * start and end (percent of the path) and offset (degrees).
 */
public class TrimPathContent {
    public boolean hidden;
    public Float start = 0f;
    public Float end = 100f;
    public Float offset = 0f;
}
