// Stand-in for a library-internal interface (GMS connection-failed listener) used only by ActionHandler's library branches.
package j3;

public interface c_2 {

    void onConnectionFailed(g3.b result);
}
