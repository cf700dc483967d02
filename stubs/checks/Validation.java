// Stand-in for a library-internal type (a null check) used only by StandaloneMediaClock's library branches.
package checks;

public class Validation {

    public static Object requireNonNull(Object value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }
}
