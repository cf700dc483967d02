// Stand-in for a library-internal type (null-check helpers) used only by TaskController's library branches.
package a;

public class a_2 {

    public static void l(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name + " is null");
        }
    }

    public static void m(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }
}
