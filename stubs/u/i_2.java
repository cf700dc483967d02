// Stand-in for a library-internal type (androidx LongSparseArray) used only by TaskController's library branches.
package u;

public class i_2 {

    public static final Object u_3 = new Object();

    public Object[] s = new Object[10];
    public int size;
    public boolean q;

    public int g() {
        return size;
    }

    public Object h(int index) {
        return s[index];
    }
}
