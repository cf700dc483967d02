// Stand-in for a library-internal type (measurement long preference) used only by TrailerLoader's library branches.
package prefs;

import android.content.SharedPreferences;

public class LongPreference {

    public SharedPreferences preferences;
    public String key;
    public long defaultValue;

    public long get() {
        return preferences.getLong(key, defaultValue);
    }

    public void set(long value) {
        preferences.edit().putLong(key, value).apply();
    }
}
