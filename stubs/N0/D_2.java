// Stand-in for a library-internal type (media3 event dispatcher) used only by ActionHandler's library branches.
package N0;

import android.os.Handler;

public class D_2 {

    public Handler b;
}
