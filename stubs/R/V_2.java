// Stand-in for a library-internal type (androidx ViewCompat animators) used only by TaskController's library branches.
package R;

import android.view.View;

import java.util.WeakHashMap;

public class V_2 {

    public static WeakHashMap<View, f0_2> a = new WeakHashMap<>();

    public static f0_2 a(View view) {
        f0_2 animator = a.get(view);
        if (animator == null) {
            animator = new f0_2(view);
            a.put(view, animator);
        }
        return animator;
    }
}
