// Stand-in for androidx RecyclerView.ItemAnimator.ItemHolderInfo under its minified name: the
// remembered layout of a holder, only stored and handed back by the ViewInfoStore code.
package K1;

public class I_2 {
}
