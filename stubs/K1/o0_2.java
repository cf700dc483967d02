// Stand-in for androidx ViewInfoStore.InfoRecord under its minified name: flags a, pre-layout info b,
// post-layout info c; a() takes a record from the pool d, d.q(record) gives one back.
package K1;

import androidx.recyclerview.widget.RecyclerView;

public final class o0_2 {

    public static final Pool d = new Pool();

    public int a;
    public RecyclerView.ItemAnimator.ItemHolderInfo b;
    public RecyclerView.ItemAnimator.ItemHolderInfo c;

    public static o0_2 a() {
        o0_2 record = d.take();
        return record == null ? new o0_2() : record;
    }

    /** A small pool of spare records. */
    public static final class Pool {
        private final o0_2[] spare = new o0_2[20];
        private int size;

        synchronized o0_2 take() {
            if (size == 0) {
                return null;
            }
            o0_2 record = spare[--size];
            spare[size] = null;
            return record;
        }

        public synchronized boolean q(Object record) {
            if (size == spare.length) {
                return false;
            }
            spare[size++] = (o0_2) record;
            return true;
        }
    }
}
