package U0;

/**
 * Stands for Lottie's com.airbnb.lottie.network.FileExtension (Lottie is not a dependency):
 * a = the extension.
 */
public enum b_2 {
    JSON(".json"),
    ZIP(".zip"),
    GZIP(".gz");

    public final String a;

    b_2(String extension) {
        this.a = extension;
    }
}
