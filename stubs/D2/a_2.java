// Stand-in for a library-internal type (Glide lock pool) used only by TaskController's library branches.
package D2;

import java.util.ArrayDeque;

public class a_2 {

    public final int kind;
    public final ArrayDeque<Object> pool = new ArrayDeque<>();

    public a_2(int kind) {
        this.kind = kind;
    }

    public void b(Object item) {
        pool.offer(item);
    }
}
