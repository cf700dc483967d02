// Stand-in for androidx DefaultItemAnimator under its minified name. Rows here change without
// animation, so it only marks the RecyclerView as having the default animator.
package K1;

import androidx.recyclerview.widget.RecyclerView;

public class i_2 extends RecyclerView.ItemAnimator {
}
