// Stand-in for androidx.core.app.ActivityCompat: asks the activity for the permissions; its
// onRequestPermissionsResult gets the answer with the request code.
package androidx.core.app;

import android.app.Activity;

public final class ActivityCompat {

    private ActivityCompat() {
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
