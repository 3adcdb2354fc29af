package app.enums;

/**
 * Hash of an enum value stored as an int (0 is none, which hashes to 0).
 */
public final class EnumHashes {
    public static int hashOf(int value) {
        return value;
    }
}
