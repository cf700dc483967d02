// Stand-in for androidx.core.content.ContextCompat under the name the app imports: getColor (inherited)
// and checkPermission = checkSelfPermission.
package compat;

import android.content.Context;

import androidx.core.content.ContextCompat;

public final class ColorResolver extends ContextCompat {

    private ColorResolver() {
    }

    public static int checkPermission(Context context, String permission) {
        return checkSelfPermission(context, permission);
    }
}
