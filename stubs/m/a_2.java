// Stand-in for a library-internal interface (AppCompat ActionMode.Callback) used only by TaskController's library branches.
package m;

import android.view.MenuItem;

public interface a_2 {

    boolean c(b mode, n.k_2 menu);

    boolean f(b mode, MenuItem item);

    boolean g(b mode, n.k_2 menu);

    void e(b mode);
}
