package network;

/**
 * Stands for Lottie's com.airbnb.lottie.network.FileExtension, which has no GZIP in any Lottie
 * that fits the build (6.1 and later need appcompat 1.6).
 */
public enum FileExtension {
    JSON(".json"),
    ZIP(".zip"),
    GZIP(".gz");

    public final String extension;

    FileExtension(String extension) {
        this.extension = extension;
    }
}
