// Stand-in for a library-internal type (WorkManager Result.failure) used only by ActivityRunnable's library branches.
package worker;

public class FailureResult {

    @Override
    public String toString() {
        return "Failure";
    }
}
