// Stand-in for androidx.recyclerview.widget.RecyclerView: a FrameLayout holding a ScrollView (or a
// HorizontalScrollView) around one container, in which a view holder is created and bound for every
// adapter item and laid out as a list (vertical or horizontal) or a grid (span count). Notify calls
// rebind the rows; scrolling, and each layout after a change, tell the OnScrollListeners.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import java.util.ArrayList;

public class RecyclerView extends FrameLayout {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    Adapter adapter;
    private LayoutManager layout;
    private final ArrayList<OnScrollListener> scrollListeners = new ArrayList<>();
    private final ArrayList<ViewHolder> holders = new ArrayList<>();
    private FrameLayout scroller;
    private Rows rows;
    private boolean changed;
    private int pendingScrollPosition = -1;

    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        if (layout != null) {
            layout.recyclerView = null;
        }
        // A manager still attached to another RecyclerView is simply moved over here; the
        // library's setLayoutManager throws IllegalArgumentException for such a manager.
        layout = layoutManager;
        if (layoutManager != null) {
            layoutManager.recyclerView = this;
        }
        rebuild();
    }

    public void setAdapter(Adapter newAdapter) {
        if (adapter != null) {
            adapter.observers.remove(this);
        }
        adapter = newAdapter;
        if (newAdapter != null) {
            newAdapter.observers.add(this);
        }
        rebuild();
    }

    /** Rows here are always measured by their own size, so the hint changes nothing. */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    /** Rows here change without animation, so the animator is not kept. */
    public void setItemAnimator(ItemAnimator animator) {
    }

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    public void scrollToPosition(int position) {
        pendingScrollPosition = position;
        requestLayout();
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return scroller != null && scroller.canScrollVertically(direction);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        return scroller != null && scroller.canScrollHorizontally(direction);
    }

    @Override
    public void scrollBy(int x, int y) {
        if (scroller != null) {
            scroller.scrollBy(x, y);
        }
    }

    /** Called by the adapter's notify methods: rebinds every row and adds or drops rows to match. */
    void onAdapterChanged(int position) {
        sync();
    }

    /** Called when the layout manager's span count changes. */
    void onLayoutManagerChanged() {
        rebuild();
    }

    private void rebuild() {
        removeAllViews();
        for (ViewHolder holder : holders) {
            holder.mPosition = -1;
        }
        holders.clear();
        scroller = null;
        rows = null;
        if (adapter == null || layout == null) {
            return;
        }
        boolean horizontal = layout.orientation() == HORIZONTAL;
        rows = new Rows(getContext(), horizontal, Math.max(1, layout.spanCount()));
        scroller = horizontal ? new HorizontalScrollView(getContext()) : new ScrollView(getContext());
        // Row views get the inner Rows container as their parent, not the RecyclerView, which in
        // the library is itself the scrolling parent of its rows.
        scroller.addView(rows, horizontal
                ? new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
                : new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        scroller.setOnScrollChangeListener((v, x, y, oldX, oldY) -> dispatchScrolled(x - oldX, y - oldY));
        addView(scroller, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        sync();
    }

    private void sync() {
        if (rows == null) {
            return;
        }
        int count = adapter.getItemCount();
        while (holders.size() > count) {
            ViewHolder holder = holders.remove(holders.size() - 1);
            rows.removeView(holder.itemView);
            holder.mPosition = -1;
        }
        // A holder is created and bound for every item at once, and rows are never recycled; the
        // library creates views only for rows on or near the screen and reuses them through a pool
        // keyed by view type.
        for (int position = 0; position < count; position++) {
            int type = adapter.getItemViewType(position);
            ViewHolder holder = position < holders.size() ? holders.get(position) : null;
            if (holder != null && holder.mItemViewType == type) {
                holder.mPosition = position;
                adapter.onBindViewHolder(holder, position);
                continue;
            }
            ViewHolder created = adapter.onCreateViewHolder(this, type);
            created.mItemViewType = type;
            created.mPosition = position;
            adapter.onBindViewHolder(created, position);
            if (holder != null) {
                holder.mPosition = -1;
                rows.removeViewAt(position);
                holders.set(position, created);
            } else {
                holders.add(created);
            }
            rows.addView(created.itemView, position);
        }
        changed = true;
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changedSize, int left, int top, int right, int bottom) {
        super.onLayout(changedSize, left, top, right, bottom);
        // A position past the last row stays pending here until enough rows exist; the library's
        // LinearLayoutManager drops an out-of-range pending position at the next layout.
        if (pendingScrollPosition >= 0 && rows != null && pendingScrollPosition < holders.size()) {
            Rect rect = bounds(holders.get(pendingScrollPosition).itemView);
            scroller.scrollTo(rows.horizontal ? rect.left : 0, rows.horizontal ? 0 : rect.top);
            pendingScrollPosition = -1;
            changed = true;
        }
        if (changed) {
            changed = false;
            // The (0, 0) scroll callback is posted after any change or jump here; the library
            // calls onScrolled(0, 0) during layout, and only when the range of shown items
            // changed.
            post(() -> dispatchScrolled(0, 0));
        }
    }

    private void dispatchScrolled(int dx, int dy) {
        for (OnScrollListener listener : new ArrayList<>(scrollListeners)) {
            listener.onScrolled(this, dx, dy);
        }
    }

    private Rect bounds(View view) {
        Rect rect = new Rect(0, 0, view.getWidth(), view.getHeight());
        scroller.offsetDescendantRectToMyCoords(view, rect);
        return rect;
    }

    /**
     * Last position whose row is (partly) inside the scrolled window; -1 with no rows. Before the
     * first layout every bound row counts as visible.
     */
    int findLastVisible() {
        if (holders.isEmpty()) {
            return -1;
        }
        // Before the first layout every bound row counts as visible here; the library's
        // findLastVisibleItemPosition gives -1 while no child is laid out.
        if (scroller.getWidth() == 0 && scroller.getHeight() == 0) {
            return holders.size() - 1;
        }
        int start = rows.horizontal ? scroller.getScrollX() : scroller.getScrollY();
        int end = start + (rows.horizontal ? scroller.getWidth() : scroller.getHeight());
        int found = -1;
        for (int position = 0; position < holders.size(); position++) {
            Rect rect = bounds(holders.get(position).itemView);
            int low = rows.horizontal ? rect.left : rect.top;
            int high = rows.horizontal ? rect.right : rect.bottom;
            if (high > start && low < end) {
                found = position;
            }
        }
        return found;
    }

    /** The rows container: a list (one per line, or side by side) or a grid of span columns. */
    static final class Rows extends ViewGroup {
        final boolean horizontal;
        final int span;

        Rows(Context context, boolean horizontal, int span) {
            super(context);
            this.horizontal = horizontal;
            this.span = span;
        }

        @Override
        protected boolean checkLayoutParams(ViewGroup.LayoutParams params) {
            return params instanceof MarginLayoutParams;
        }

        @Override
        protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams params) {
            return new MarginLayoutParams(params);
        }

        @Override
        protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
            // Rows given no params fill the width here; LinearLayoutManager defaults to
            // wrap_content in both directions.
            return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }

        @Override
        public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
            return new MarginLayoutParams(getContext(), attrs);
        }

        private static int spec(int size, int mode) {
            return MeasureSpec.makeMeasureSpec(Math.max(0, size), mode);
        }

        @Override
        protected void onMeasure(int widthSpec, int heightSpec) {
            int count = getChildCount();
            if (!horizontal) {
                int width = MeasureSpec.getSize(widthSpec);
                int cell = (width - getPaddingLeft() - getPaddingRight()) / span;
                int y = getPaddingTop();
                int rowHeight = 0;
                for (int i = 0; i < count; i++) {
                    View child = getChildAt(i);
                    MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                    int available = cell - lp.leftMargin - lp.rightMargin;
                    int childWidth = span > 1 || lp.width == LayoutParams.MATCH_PARENT ? spec(available, MeasureSpec.EXACTLY)
                            : lp.width >= 0 ? spec(lp.width, MeasureSpec.EXACTLY) : spec(available, MeasureSpec.AT_MOST);
                    int childHeight = lp.height >= 0 ? spec(lp.height, MeasureSpec.EXACTLY) : spec(0, MeasureSpec.UNSPECIFIED);
                    child.measure(childWidth, childHeight);
                    rowHeight = Math.max(rowHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
                    if (i % span == span - 1 || i == count - 1) {
                        y += rowHeight;
                        rowHeight = 0;
                    }
                }
                setMeasuredDimension(width, resolveSize(y + getPaddingBottom(), heightSpec));
            } else {
                int height = MeasureSpec.getMode(heightSpec) == MeasureSpec.UNSPECIFIED ? 0 : MeasureSpec.getSize(heightSpec);
                int x = getPaddingLeft();
                int maxHeight = 0;
                for (int i = 0; i < count; i++) {
                    View child = getChildAt(i);
                    MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                    int available = height - getPaddingTop() - getPaddingBottom() - lp.topMargin - lp.bottomMargin;
                    int childHeight = lp.height >= 0 ? spec(lp.height, MeasureSpec.EXACTLY)
                            : height == 0 ? spec(0, MeasureSpec.UNSPECIFIED)
                            : spec(available, lp.height == LayoutParams.MATCH_PARENT ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
                    int childWidth = lp.width >= 0 ? spec(lp.width, MeasureSpec.EXACTLY) : spec(0, MeasureSpec.UNSPECIFIED);
                    child.measure(childWidth, childHeight);
                    x += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                    maxHeight = Math.max(maxHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
                }
                setMeasuredDimension(resolveSize(x + getPaddingRight(), widthSpec),
                        resolveSize(maxHeight + getPaddingTop() + getPaddingBottom(), heightSpec));
            }
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            int count = getChildCount();
            int cell = (getMeasuredWidth() - getPaddingLeft() - getPaddingRight()) / span;
            int x = getPaddingLeft();
            int y = getPaddingTop();
            int rowHeight = 0;
            for (int i = 0; i < count; i++) {
                View child = getChildAt(i);
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int childLeft = horizontal ? x + lp.leftMargin : getPaddingLeft() + (i % span) * cell + lp.leftMargin;
                int childTop = y + lp.topMargin;
                child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
                if (horizontal) {
                    x += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                    continue;
                }
                rowHeight = Math.max(rowHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
                if (i % span == span - 1 || i == count - 1) {
                    y += rowHeight;
                    rowHeight = 0;
                }
            }
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {

        /** The RecyclerViews showing this adapter; each notify call makes them rebind. */
        final ArrayList<RecyclerView> observers = new ArrayList<>();

        public abstract int getItemCount();

        public abstract VH onCreateViewHolder(RecyclerView parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public long getItemId(int position) {
            return -1L;
        }

        public int getItemViewType(int position) {
            return 0;
        }

        public final void notifyDataSetChanged() {
            for (RecyclerView view : new ArrayList<>(observers)) {
                view.onAdapterChanged(0);
            }
        }

        /**
         * The library rebinds only the item at this position; here the position is passed on but
         * never used.
         */
        public final void notifyItemChanged(int position) {
            for (RecyclerView view : new ArrayList<>(observers)) {
                view.onAdapterChanged(position);
            }
        }
    }

    public abstract static class ViewHolder {

        public final View itemView;
        /** Position and view type this holder was last bound at, kept by the RecyclerView. */
        int mPosition = -1;
        int mItemViewType = 0;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        /** The adapter position the holder is bound at, -1 when unbound. */
        public final int getAdapterPosition() {
            return mPosition;
        }
    }

    /** The layout size of a row. */
    public static class LayoutParams extends ViewGroup.MarginLayoutParams {

        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }

    public abstract static class LayoutManager {

        RecyclerView recyclerView;

        int orientation() {
            return VERTICAL;
        }

        int spanCount() {
            return 1;
        }

        public int getItemCount() {
            return recyclerView == null || recyclerView.adapter == null ? 0 : recyclerView.adapter.getItemCount();
        }
    }

    public abstract static class OnScrollListener {

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    public abstract static class ItemAnimator {

        /** The remembered layout of a holder. */
        public static class ItemHolderInfo {
        }
    }
}
