// Stand-in for a library-internal type (AppCompat toolbar menu listener) used only by ActionHandler's library branches.
package o;

import androidx.appcompat.widget.Toolbar;

public class e1_2 implements l_2 {

    public Toolbar q;
}
