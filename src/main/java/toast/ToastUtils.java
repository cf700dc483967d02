/*
 * Shows a toast with the given text and duration in one call.
 */
package toast;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtils {

    public static void show(Context context, String message, int duration) {
        Toast.makeText(context, message, duration).show();
    }
}
