// Stand-in for a library-internal interface (AppCompat menu presenter callback) used only by ActionHandler's library branches.
package n;

public interface w_2 {

    void a(k_2 menu, boolean closeAll);

    boolean n(k_2 menu);
}
