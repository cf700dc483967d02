// Stand-in for a library-internal type (measurement config) used only by TrailerLoader's library branches.
package runner;

public class MeasurementConfig {

    public String debugApp;

    public boolean isFeatureEnabled(String appId, Flag flag) {
        return false;
    }

    public ConsentStatus consentDefault(String key) {
        return ConsentStatus.UNINITIALIZED;
    }

    public Boolean booleanFlag(String key) {
        return null;
    }

    public boolean skipManifestChecks() {
        return false;
    }
}
