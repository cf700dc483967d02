// Stand-in for a library-internal type (Kotlin string concatenation) used only by ActivityRunnable's library branches.
package app.util;

public class TextJoiner {

    public static String join(String first, String second, String third) {
        return first + second + third;
    }
}
