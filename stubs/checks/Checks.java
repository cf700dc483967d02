// Stand-in for a library-internal type (GMS Preconditions) used only by TrailerLoader's library branches.
package checks;

public class Checks {

    public static Object checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }

    public static void checkState(String message, boolean expression) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }
}
