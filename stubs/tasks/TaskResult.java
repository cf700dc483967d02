// Stand-in for a library-internal type (play-services-tasks task) used only by TrailerLoader's library branches.
package tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class TaskResult {

    public boolean canceled;
    public final List listenerQueue = new ArrayList();
    private Object value;
    private Exception error;

    /**
     * Drops the listener without calling it; a play-services Task calls it on completion.
     */
    public void addSuccessListener(Executor executor, Object listener) {
    }

    public void addFailureListener(Executor executor, Object listener) {
    }

    public void flushListeners() {
    }

    public Exception getError() {
        return error;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public void setError(Exception error) {
        this.error = error;
    }

    public void cancel() {
        canceled = true;
    }
}
