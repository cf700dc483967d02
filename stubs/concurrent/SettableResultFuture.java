// Stand-in for a library-internal type (WorkManager settable future) used only by the folded WorkManager code.
package concurrent;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

/**
 * Unlike WorkManager's settable future, this stub has no cancel and no listeners, so only get sees
 * the result.
 */
public class SettableResultFuture {

    public volatile Object value;

    public synchronized boolean set(Object result) {
        if (value != null) {
            return false;
        }
        value = result == null ? NULL : result;
        notifyAll();
        return true;
    }

    public boolean setException(Throwable error) {
        return set(new Failure(error));
    }

    public synchronized Object get() throws InterruptedException, ExecutionException {
        while (value == null) {
            wait();
        }
        if (value instanceof Failure) {
            throw new ExecutionException(((Failure) value).cause);
        }
        if (value instanceof CancelledMarker) {
            throw new CancellationException();
        }
        return value == NULL ? null : value;
    }

    private static final Object NULL = new Object();

    private static final class Failure {
        final Throwable cause;

        Failure(Throwable cause) {
            this.cause = cause;
        }
    }
}
