// Stand-in for a library-internal type (kotlinx CancellableContinuation) used only by TrailerLoader's library branches.
package coroutines;

public interface FutureContinuation {

    void resumeWith(Object result);

    boolean cancel(Throwable cause);
}
