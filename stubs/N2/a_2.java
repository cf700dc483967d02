// Stand-in for a library-internal interface (Glide pool factory) used only by ActionHandler's library branches.
package N2;

public interface a_2 {

    Object f();
}
