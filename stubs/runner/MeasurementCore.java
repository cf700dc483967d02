// Stand-in for a library-internal type (measurement core) used only by TrailerLoader's library branches.
package runner;

import android.content.Context;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Bundles the measurement components in public fields; requireReady and requireActive only check
 * for null like requirePresent, and both enabled checks return false.
 */
public class MeasurementCore {

    public Scheduler scheduler;
    public DiagnosticLog logger;
    public CoreHelper helper;
    public AppMetadata metadata;
    public RecordKeeper recordKeeper;
    public MeasurementHost measurementHost;
    public MeasurementUtils utils;
    public MeasurementPrefs prefs;
    public String appIdOverride;
    public MeasurementConfig config;
    public int expectedCount;
    public final AtomicInteger initializedCount = new AtomicInteger();
    public boolean ready;
    public long startTimeMillis;
    public AnalyticsComponent analytics;
    public Context context;
    public SessionTracker sessionTracker;
    public Object clock;

    public static void requirePresent(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static void requireReady(Object component) {
        requirePresent(component);
    }

    public static void requireActive(Object component) {
        requirePresent(component);
    }

    public AppMetadata appMetadata() {
        return metadata;
    }

    public boolean isMeasurementEnabled() {
        return false;
    }

    public boolean isCollectionEnabled() {
        return false;
    }

    public void ensureInitialized() {
    }

    public RecordKeeper localStore() {
        return recordKeeper;
    }

    public MeasurementHost host() {
        return measurementHost;
    }
}
