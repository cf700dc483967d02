// Stand-in for a library-internal type (media3 audio renderer) used only by ActionHandler's library branches.
package t0;

public class N_2 {

    public N0.D_2 W0;
}
