// Stand-in for a library-internal interface (unclear deferred action) used only by ActivityRunnable's library branches.
package deferred;

public interface DeferredAction {

    void perform();
}
