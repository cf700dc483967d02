// Stand-in for a library-internal interface (AppCompat menu builder callback) used only by ActionHandler's library branches.
package n;

import android.view.MenuItem;

public interface i_2 {

    boolean s(k_2 menu, MenuItem item);

    void t(k_2 menu);
}
