// Stand-in for a library-internal type (AppCompat cascading menu popup) used only by ActionHandler's library branches.
package n;

import android.os.Handler;

import java.util.ArrayList;

public class e_2 {

    public Handler w;
    public ArrayList y = new ArrayList();
}
