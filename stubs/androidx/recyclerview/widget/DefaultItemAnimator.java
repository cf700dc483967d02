// Stand-in for androidx.recyclerview.widget.DefaultItemAnimator. Rows here change without animation,
// so it only marks the RecyclerView as having the default animator.
package androidx.recyclerview.widget;

public class DefaultItemAnimator extends RecyclerView.ItemAnimator {
}
