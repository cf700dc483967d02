// Stand-in for androidx.core.view.ViewCompat under the name the app imports: the map of per-view
// property animators and postOnAnimation. viewcompat.ViewPoster is the same helper.
package viewcompat;

import android.view.View;

import java.util.WeakHashMap;

public class ViewSupport {

    public static WeakHashMap viewMap = new WeakHashMap();

    protected ViewSupport() {
    }

    public static void postOnAnimation(View view, Runnable action) {
        view.postOnAnimation(action);
    }
}
