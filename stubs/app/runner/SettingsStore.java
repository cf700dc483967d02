// Stand-in for a library-internal type (measurement preferences holder) used only by StandaloneMediaClock's library branches.
package app.runner;

import android.content.SharedPreferences;

public class SettingsStore {

    public SharedPreferences preferences;

    public SharedPreferences getPreferences() {
        return preferences;
    }
}
