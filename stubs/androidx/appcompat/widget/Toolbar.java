// Stand-in for androidx.appcompat.widget.Toolbar (no real appcompat): a FrameLayout with what the
// folded menu code reads under minified names, W (the menu host and its list b of menu providers)
// and b0 (the menu item click listener).
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.concurrent.CopyOnWriteArrayList;

public class Toolbar extends FrameLayout {

    public final MenuHost W = new MenuHost();
    public o.i1_2 b0;

    public Toolbar(Context context) {
        super(context);
    }

    /** The menu providers added to the toolbar. */
    public static final class MenuHost {
        public final CopyOnWriteArrayList<Object> b = new CopyOnWriteArrayList<>();
    }
}
