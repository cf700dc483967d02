// Stand-in for androidx RecyclerView.ViewHolder under its minified name: itemView and c() (the
// adapter position the holder is bound at, -1 when unbound). RecyclerView.ViewHolder extends it.
package K1;

import android.view.View;

public abstract class e0_2 {

    public final View itemView;
    /** Position and view type this holder was last bound at, kept by the RecyclerView. */
    public int mPosition = -1;
    public int mItemViewType = 0;

    public e0_2(View itemView) {
        if (itemView == null) {
            throw new IllegalArgumentException("itemView may not be null");
        }
        this.itemView = itemView;
    }

    public final int c() {
        return mPosition;
    }
}
