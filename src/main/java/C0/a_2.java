package C0;

/**
 * R8 helper: joins three strings.
 */
public final class a_2 {
    public static String h(String first, String second, String third) {
        return first + second + third;
    }
}
