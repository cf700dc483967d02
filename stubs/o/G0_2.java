// Stand-in for a library-internal interface (AppCompat menu item hover listener) used only by ActionHandler's library branches.
package o;

import android.view.MenuItem;

public interface G0_2 {

    void i(n.k_2 menu, MenuItem item);

    void x(n.k_2 menu, n.m_2 item);
}
