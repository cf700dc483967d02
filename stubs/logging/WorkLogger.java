// Stand-in for a library-internal type (WorkManager Logger) used only by TrailerLoader's library branches.
package logging;

import android.util.Log;

public class WorkLogger {

    private static final WorkLogger INSTANCE = new WorkLogger();

    public int minimumLevel = Log.INFO;

    public static WorkLogger get() {
        return INSTANCE;
    }

    public void debug(String tag, String message) {
        if (minimumLevel <= Log.DEBUG) {
            Log.d(tag, message);
        }
    }

    public void error(String tag, String message) {
        if (minimumLevel <= Log.ERROR) {
            Log.e(tag, message);
        }
    }

    public void errorWithCause(String tag, String message, Throwable cause) {
        if (minimumLevel <= Log.ERROR) {
            Log.e(tag, message, cause);
        }
    }
}
