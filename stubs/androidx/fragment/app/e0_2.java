// Stand-in for an R8-merged androidx static-helper class (androidx.fragment.app.e0_2): m = inflate a
// layout into a parent, x = give a RecyclerView the default item animator, B = compare a saved boolean,
// D = an outlined cast whose result is dropped.
package androidx.fragment.app;

import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class e0_2 {

    private e0_2() {
    }

    public static View m(ViewGroup parent, int layoutId, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attachToRoot);
    }

    public static void x(RecyclerView recyclerView) {
        recyclerView.setItemAnimator(new K1.i_2());
    }

    public static boolean B(SharedPreferences preferences, String key, boolean defaultValue, Boolean expected) {
        return expected.equals(preferences.getBoolean(key, defaultValue));
    }

    public static void D(Object value) {
    }
}
