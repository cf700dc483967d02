// Stand-in for a library-internal type (AppCompat delegate) used only by TaskController's library branches.
package i;

import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

public class B_2 {

    public Window B;
    public m_2 D;
    public m.b K;
    public View L;
    public Object M;
    public Runnable N_3;
    public R.f0_2 O;
    public ViewGroup Q;

    public void K() {
    }
}
