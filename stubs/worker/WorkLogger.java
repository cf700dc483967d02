// Stand-in for a library-internal type (WorkManager Logger) used only by ActivityRunnable's library branches.
package worker;

import android.util.Log;

public class WorkLogger {

    private static final WorkLogger INSTANCE = new WorkLogger();

    public int minLevel = Log.INFO;

    public static WorkLogger get() {
        return INSTANCE;
    }

    public void debug(String tag, String message) {
        if (minLevel <= Log.DEBUG) {
            Log.d(tag, message);
        }
    }

    public void error(String tag, String message) {
        if (minLevel <= Log.ERROR) {
            Log.e(tag, message);
        }
    }
}
