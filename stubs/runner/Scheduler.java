// Stand-in for a library-internal type (measurement worker scheduler) used only by TrailerLoader's library branches.
package runner;

public class Scheduler {

    public void assertOnWorkerThread() {
    }

    public void schedule(Runnable task) {
        task.run();
    }
}
