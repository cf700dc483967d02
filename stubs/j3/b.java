// Stand-in for a library-internal interface (GMS connection callbacks) used only by ActionHandler's library branches.
package j3;

public interface b {

    void onConnected();

    void onConnectionSuspended(int cause);
}
