// Stand-in for a library-internal type (measurement service connection) used only by TrailerLoader's library branches.
package runner;

public class HostConnection {

    public MeasurementHost host;
}
