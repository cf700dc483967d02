// Stand-in for a library-internal type (AppCompat cascading menu entry) used only by ActionHandler's library branches.
package n;

public class d_2 {

    public k_2 b;
}
