// Stand-in for a library-internal type (WorkManager future cancellation marker) used only by ActivityRunnable's library branches.
package concurrent;

public class CancelledMarker {
}
