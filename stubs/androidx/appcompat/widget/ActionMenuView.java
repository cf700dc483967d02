// Stand-in for androidx.appcompat.widget.ActionMenuView (no real appcompat): a horizontal LinearLayout
// with the two listeners the folded menu code reads under their minified names, Q (menu item click
// listener) and L (menu builder callback).
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.LinearLayout;

public class ActionMenuView extends LinearLayout {

    public o.l_2 Q;
    public n.i_2 L;

    public ActionMenuView(Context context) {
        super(context);
    }
}
