// Stand-in for a library-internal type (WorkManager Result.retry) used only by ActivityRunnable's library branches.
package worker;

public class RetryResult {

    @Override
    public String toString() {
        return "Retry";
    }
}
