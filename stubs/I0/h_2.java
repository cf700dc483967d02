// Stand-in for a library-internal type (media3 flag set builder) used only by ActionHandler's library branches.
package I0;

import android.util.SparseBooleanArray;

public class h_2 {

    public final SparseBooleanArray flags;

    public h_2(int capacity) {
        this.flags = new SparseBooleanArray(capacity);
    }

    public void c(int flag) {
        flags.append(flag, true);
    }
}
