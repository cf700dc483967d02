// Stand-in for a library-internal interface (GMS connection callbacks) used only by ActionHandler's library branches.
package h3;

import android.os.Bundle;

public interface g_2 {

    void onConnected(Bundle hint);

    void onConnectionSuspended(int cause);
}
