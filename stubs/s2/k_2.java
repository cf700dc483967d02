// Stand-in for a library-internal type (Glide decode job) used only by ActionHandler's library branches.
package s2;

public class k_2 {

    public final g3.j provider;
    public final N4.e_2 pool;

    public k_2(g3.j provider, N4.e_2 pool) {
        this.provider = provider;
        this.pool = pool;
    }
}
