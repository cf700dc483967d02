// Stand-in for the nemosofts library's androidx.nemosofts.AppCompat: COMPAT() names the base theme
// (Material, no action bar) that AppCompatActivity lays under each screen's own theme.
package androidx.nemosofts;

public final class AppCompat {

    private AppCompat() {
    }

    public static int COMPAT() {
        return android.R.style.Theme_Material_NoActionBar;
    }
}
