// Stand-in for androidx.recyclerview.widget.LinearLayoutManager: a vertical or horizontal list;
// answers the last row in the scrolled window.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    private final int orientation;

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    /**
     * reverseLayout is ignored; LinearLayoutManager then lays items from the end.
     */
    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this.orientation = orientation;
    }

    @Override
    int orientation() {
        return orientation;
    }

    public int findLastVisibleItemPosition() {
        return recyclerView == null ? -1 : recyclerView.findLastVisible();
    }
}
