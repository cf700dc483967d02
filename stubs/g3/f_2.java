// Stand-in for a library-internal interface (GMS availability check) used only by TaskController's library branches.
package g3;

import android.content.Context;

public interface f_2 {

    int c(Context context, int minVersion);
}
