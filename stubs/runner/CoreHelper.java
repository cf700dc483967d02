// Stand-in for a library-internal type (measurement core helper) used only by TrailerLoader's library branches.
package runner;

public class CoreHelper {

    public final MeasurementCore core;

    public CoreHelper(MeasurementCore core) {
        this.core = core;
    }

    public void prepare() {
    }
}
