package loader;

import android.app.Activity;

/**
 * The home screen's loader handle; it keeps the screen that owns it.
 */
public final class DataLoader {
    public final Activity activity;

    public DataLoader(Activity activity) {
        this.activity = activity;
    }
}
