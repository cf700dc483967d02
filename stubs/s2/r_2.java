// Stand-in for a library-internal type (Glide engine job) used only by ActionHandler's library branches.
package s2;

public class r_2 {

    public static Object O;

    public final Object[] parts;

    public r_2(v2.b a, v2.b b, v2.b c, v2.b d, s_2 listener, u_2 resourceListener, N4.e_2 pool) {
        this.parts = new Object[]{a, b, c, d, listener, resourceListener, pool};
    }
}
