// Stand-in for a library-internal type (unclear helper) used only by TaskController's library branches.
package h4;

public class J_2 {

    public static Object u(d0_2 source) {
        return source;
    }
}
