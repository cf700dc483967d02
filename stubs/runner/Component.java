// Stand-in for a library-internal type (measurement component) used only by TrailerLoader's library branches.
package runner;

public class Component {

    public Object core;

    public MeasurementPrefs getPrefs() {
        return ((MeasurementCore) core).prefs;
    }

    public DiagnosticLog getLog() {
        return ((MeasurementCore) core).logger;
    }
}
