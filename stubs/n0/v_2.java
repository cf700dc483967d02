// Stand-in for a library-internal type (media3 Util) used only by ActionHandler's library branches.
package n0;

import android.os.Build;

public class v_2 {

    public static final int a = Build.VERSION.SDK_INT;
}
