package U0;

/**
 * Stands for Lottie's com.airbnb.lottie.network.FileExtension, which has no GZIP in any Lottie
 * that fits the build (6.1 and later need appcompat 1.6): a = the extension.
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
