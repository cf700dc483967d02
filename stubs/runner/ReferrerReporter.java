// Stand-in for a library-internal type (measurement install referrer reporter) used only by TrailerLoader's library branches.
package runner;

public class ReferrerReporter {

    public MeasurementCore measurement;

    public boolean hasReferrerApi() {
        return false;
    }

    public boolean shouldConnect() {
        return false;
    }
}
