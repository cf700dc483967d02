// Stand-in for a library-internal type (measurement string preference) used only by TrailerLoader's library branches.
package runner;

import android.content.SharedPreferences;

public class StringPreference {

    public SharedPreferences preferences;
    public String key;

    public String get() {
        return preferences.getString(key, null);
    }

    public void set(String value) {
        preferences.edit().putString(key, value).apply();
    }
}
