// Stand-in for androidx DefaultItemAnimator under the name the app imports (same as K1.i_2).
package animation;

public class RecyclerItemAnimator extends K1.i_2 {
}
