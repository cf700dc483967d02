// Stand-in for a library-internal type (measurement preferences) used only by TrailerLoader's library branches.
package runner;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.SparseArray;

import prefs.LongPreference;

/**
 * Both preference getters return storage; consent() is always empty with source 100,
 * canApplyConsent always false, and every session counts as expired; setDeferredCollection needs
 * storage set.
 */
public class MeasurementPrefs {

    public boolean initialized;
    public Object core;
    public SharedPreferences storage;
    public StringPreference cachedId;
    public StringPreference rollouts;
    public StringPreference adsPersonalization;
    public StringPreference referrerState;
    public LongPreference firstOpenTime;
    public LongPreference sessionId;
    public BundlePreference defaultEventParams = new BundlePreference();
    public FlagPreference readyFlag = new FlagPreference();

    public void setUpPrefs() {
    }

    public ConsentState consent() {
        return new ConsentState(null, null, 100);
    }

    public boolean canApplyConsent(int source) {
        return false;
    }

    public void checkOnWorkerThread() {
    }

    public SharedPreferences preferences() {
        return storage;
    }

    public SharedPreferences defaultPreferences() {
        return storage;
    }

    public void setDeferredCollection(boolean deferred) {
        storage.edit().putBoolean("deferred_analytics_collection", deferred).apply();
    }

    public SparseArray triggerTimestamps() {
        return new SparseArray();
    }

    public boolean isSessionExpired(long nowMillis) {
        return true;
    }

    public static class BundlePreference {
        public Bundle value;

        public Bundle read() {
            return value;
        }
    }

    public static class FlagPreference {
        public boolean value;

        public void mark(boolean flag) {
            value = flag;
        }
    }
}
