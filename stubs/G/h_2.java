// Stand-in for androidx.core.content.ContextCompat under its minified name: c = getColor.
package G;

import android.content.Context;

import androidx.core.content.ContextCompat;

public final class h_2 extends ContextCompat {

    private h_2() {
    }

    public static int c(Context context, int id) {
        return getColor(context, id);
    }
}
