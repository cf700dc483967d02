// Stand-in for a library-internal type (AppCompat animator listener) used only by TaskController's library branches.
package i;

public class s_2 {

    public final int kind;
    public final Object target;

    public s_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
