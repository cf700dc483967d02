// Stand-in for a library-internal type (AppCompat toolbar action bar listener) used only by ActionHandler's library branches.
package i;

import android.view.Window;

public class J_2 implements o.i1_2 {

    public Bar q;

    public static class Bar {
        public Window.Callback b;
    }
}
