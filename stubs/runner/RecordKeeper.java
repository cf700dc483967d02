// Stand-in for a library-internal type (measurement local store) used only by TrailerLoader's library branches.
package runner;

public class RecordKeeper {

    public final MeasurementCore core;

    public RecordKeeper(MeasurementCore core) {
        this.core = core;
    }

    public void initialize() {
    }

    public void clear() {
    }
}
