// Stand-in for androidx RecyclerView.LayoutParams under the name the app uses: the layout size of a row.
package recycler;

import android.view.ViewGroup;

public class ViewLayoutParams extends ViewGroup.MarginLayoutParams {

    public ViewLayoutParams(int width, int height) {
        super(width, height);
    }
}
