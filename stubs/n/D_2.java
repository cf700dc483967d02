// Stand-in for a library-internal type (AppCompat submenu builder) used only by ActionHandler's library branches.
package n;

public class D_2 extends k_2 {

    public k_2 P;
    public Object Q;
}
