// Stand-in for a library-internal type (WorkManager future cancellation marker) used only by TrailerLoader's library branches.
package settable;

public class Cancellation {
}
