// Stand-in for a library-internal type (GMS null-check helper) used only by TaskController's library branches.
package j3;

public class D_2 {

    public static void i(Object value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
    }
}
