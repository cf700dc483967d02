// Stand-in for a library-internal interface (unclear state listener) used only by ActionHandler's library branches.
package o;

public interface a0_2 {

    void k(int state);

    void y(int state);
}
