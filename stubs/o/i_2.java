// Stand-in for a library-internal type (AppCompat action menu presenter) used only by ActionHandler's library branches.
package o;

public class i_2 {

    public n.k_2 s;
    public n.w_2 u;
}
