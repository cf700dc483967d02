// Stand-in for a library-internal interface (Guava ListenableFuture) used only by the folded WorkManager code.
package futures;

import java.util.concurrent.Executor;

public interface ListenableResult {

    void addListener(Runnable listener, Executor executor);
}
