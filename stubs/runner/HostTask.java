// Stand-in for a library-internal type (measurement host task) used only by TrailerLoader's library branches.
package runner;

public class HostTask implements Runnable {

    public final int kind;
    public MeasurementHost host;

    public HostTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
