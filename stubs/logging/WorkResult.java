// Stand-in for a library-internal type (WorkManager ListenableWorker.Result) used only by TrailerLoader's library branches.
package logging;

public class WorkResult {
}
