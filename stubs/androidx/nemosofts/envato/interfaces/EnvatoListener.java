// Stand-in for the nemosofts library's licence-check listener interface.
package androidx.nemosofts.envato.interfaces;

public interface EnvatoListener {

    void onStartPairing();

    void onReconnect();

    void onConnected();

    void onUnauthorized(String message);

    void onError();
}
