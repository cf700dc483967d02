// Stand-in for a library-internal interface (GMS connection-failed listener) used only by ActionHandler's library branches.
package h3;

public interface h_2 {

    void onConnectionFailed(g3.b result);
}
