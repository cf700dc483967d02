// Stand-in for a library-internal type (RxJava disposable helper) used only by ActionHandler's library branches.
package m7;

public class a_2 {

    public static boolean e(Object holder, j7.b disposable) {
        return disposable != null;
    }
}
