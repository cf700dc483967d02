// Stand-in for androidx.core.app.ActivityCompat.requestPermissions under the name the app imports:
// asks for the permissions with request code 102, which the screens' onRequestPermissionsResult reads.
package permission;

import android.app.Activity;

public final class PermissionRequester {

    private PermissionRequester() {
    }

    public static void request(Activity activity, String[] permissions) {
        activity.requestPermissions(permissions, 102);
    }
}
