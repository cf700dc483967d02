// Stand-in for a library-internal type (measurement app metadata) used only by TrailerLoader's library branches.
package runner;

public class AppMetadata {

    public long cachedCount;
    public long initTimestamp;
    public String cachedValue;
    public String admobAppId;
    public boolean initialized;
    public Object core;

    public AppMetadata(MeasurementCore core) {
        this.core = core;
    }

    public void initialize() {
    }

    public void setUpAppMetadata() {
    }

    public String packageName() {
        return ((MeasurementCore) core).context.getPackageName();
    }

    public String gmpAppId() {
        return null;
    }

    public void checkInitialized() {
    }

    public void refresh() {
    }
}
