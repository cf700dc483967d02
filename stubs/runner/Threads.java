// Stand-in for a library-internal type (main-thread check) used only by TrailerLoader's library branches.
package runner;

import android.os.Looper;

public class Threads {

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
