// Stand-in for a library-internal type (WorkManager SettableFuture; the same future as concurrent.SettableResultFuture) used only by TrailerLoader's library branches.
package settable;

public class SettableResult extends concurrent.SettableResultFuture {
}
