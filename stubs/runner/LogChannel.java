// Stand-in for a library-internal type (measurement log channel) used only by TrailerLoader's library branches.
package runner;

import android.util.Log;

public class LogChannel {

    public final int priority;

    public LogChannel(int priority) {
        this.priority = priority;
    }

    public void message(String text) {
        Log.println(priority, "FA", text);
    }

    public void withValue(Object value, String text) {
        message(text + ": " + value);
    }

    public void withValues(Object first, Object second, String text) {
        message(text + ": " + first + ", " + second);
    }
}
