// Stand-in for androidx.recyclerview.widget.GridLayoutManager: a vertical grid of spanCount columns.
// new GridLayoutManager(int) and F1(int) are the minified forms of the constructor and setSpanCount.
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {

    private int spanCount;

    public GridLayoutManager(Context context, int spanCount) {
        this(spanCount);
    }

    public GridLayoutManager(int spanCount) {
        super(VERTICAL);
        this.spanCount = spanCount;
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
        if (recyclerView != null) {
            recyclerView.onLayoutManagerChanged();
        }
    }

    public void F1(int spanCount) {
        setSpanCount(spanCount);
    }

    @Override
    int spanCount() {
        return spanCount;
    }
}
