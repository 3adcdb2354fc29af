package v;

/**
 * Helpers for the int-coded application levels (1..6, 0 = none).
 */
public final class e {
    /**
     * The level's index: 0 for NORMAL (1) up to 5 for TRUSTED (6).
     */
    public static int b(int level) {
        return level - 1;
    }

    public static boolean a(int level, int other) {
        return level == other;
    }
}
