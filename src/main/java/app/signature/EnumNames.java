/*
 * Turns a stored application level into its display name: 1 through 6 map to NORMAL up to TRUSTED,
 * and 0 gives the text "null".
 */
package app.signature;

/**
 * Names of the application levels, stored as ints 1..6; 0 is none.
 */
public final class EnumNames {
    public static String nameOf(int level) {
        switch (level) {
            case 0:
                return "null";
            case 1:
                return "NORMAL";
            case 2:
                return "MEDIUM";
            case 3:
                return "DANGEROUS";
            case 4:
                return "MALWARE";
            case 5:
                return "SUSPICIOUS";
            case 6:
                return "TRUSTED";
            // An out-of-range level is not rejected; 9, for example, comes back as "9".
            default:
                return String.valueOf(level);
        }
    }
}
