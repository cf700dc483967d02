// Stand-in for a library-internal type (media3 checks and log) used only by ActionHandler's library branches.
package n0;

import android.util.Log;

public class a_2 {

    public static void g(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    public static void t(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }
}
