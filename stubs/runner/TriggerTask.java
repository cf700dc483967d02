// Stand-in for a library-internal type (measurement trigger task) used only by TrailerLoader's library branches.
package runner;

public class TriggerTask implements Runnable {

    public final int kind;
    public AnalyticsComponent analytics;

    public TriggerTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
