// Stand-in for a library-internal type (measurement data processor) used only by TrailerLoader's library branches.
package runner;

import java.util.List;

/**
 * findApp gives null; saves do nothing; processQueue runs queued Runnables then clears them.
 */
public class DataProcessor {

    public List pendingTasks;
    public Scheduler scheduler = new Scheduler();

    public void checkReady() {
    }

    public AppRecord findApp(String appId) {
        return null;
    }

    public void saveConditionalProperty(ConditionalProperty property, AppRecord record) {
    }

    public void deleteConditionalProperty(ConditionalProperty property, AppRecord record) {
    }

    public Scheduler scheduler() {
        return scheduler;
    }

    public void processQueue() {
        if (pendingTasks != null) {
            for (Object task : pendingTasks) {
                ((Runnable) task).run();
            }
            pendingTasks.clear();
        }
    }
}
