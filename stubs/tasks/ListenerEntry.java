// Stand-in for a library-internal type (play-services-tasks listener entry) used only by TrailerLoader's library branches.
package tasks;

import java.util.concurrent.Executor;

public class ListenerEntry implements CancelListener {

    public final Executor executor;
    public Object handle = new Object();
    public Object listener;

    public ListenerEntry(Executor executor, CancelListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    public void onError(Exception error) {
    }

    public void onCanceled() {
    }
}
