// Stand-in for androidx.core.view.ViewCompat under a second name the app imports (see ViewSupport).
package viewcompat;

public final class ViewPoster extends ViewSupport {

    private ViewPoster() {
    }
}
