// Stand-in for a library-internal type (AppCompat menu builder) used only by ActionHandler's library branches.
package n;

public class k_2 {

    public k_2 k() {
        return this;
    }

    public void c(boolean closeAll) {
    }
}
