// Stand-in for a library-internal type (measurement TCF task) used only by TrailerLoader's library branches.
package runner;

public class TcfTask implements Runnable {

    public final AnalyticsComponent analytics;
    public final MeasurementCore core;
    public final int kind;

    public TcfTask(AnalyticsComponent analytics, MeasurementCore core, int kind) {
        this.analytics = analytics;
        this.core = core;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
