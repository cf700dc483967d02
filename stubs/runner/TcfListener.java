// Stand-in for a library-internal type (measurement TCF preference listener) used only by TrailerLoader's library branches.
package runner;

import android.content.SharedPreferences;

public class TcfListener implements SharedPreferences.OnSharedPreferenceChangeListener {

    public AnalyticsComponent analytics;

    @Override
    public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
    }
}
