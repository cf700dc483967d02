// Stand-in for a library-internal type (RxJava null-check helper) used only by ActionHandler's library branches.
package n7;

public class a_2 {

    public static Object a(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
