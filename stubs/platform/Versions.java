// Stand-in for a library-internal type (GMS platform version checks) used only by TrailerLoader's library branches.
package platform;

import android.os.Build;

public class Versions {

    public static boolean hasNewReceiverApi() {
        return Build.VERSION.SDK_INT >= 33;
    }
}
