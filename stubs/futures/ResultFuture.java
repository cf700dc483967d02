// Stand-in for a library-internal type (Guava ListenableFuture) used only by TrailerLoader's library branches.
package futures;

import java.util.concurrent.ExecutionException;

public interface ResultFuture {

    Object get() throws InterruptedException, ExecutionException;
}
