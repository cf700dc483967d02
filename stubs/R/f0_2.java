// Stand-in for a library-internal type (androidx ViewPropertyAnimatorCompat) used only by TaskController's library branches.
package R;

import android.view.View;

public class f0_2 {

    public final View view;

    public f0_2(View view) {
        this.view = view;
    }

    public void a(float alpha) {
        view.animate().alpha(alpha);
    }

    public void b() {
        view.animate().cancel();
    }

    public void d(Object listener) {
    }
}
