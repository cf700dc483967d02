/** Stand-in for media3's PlayerView.ControllerVisibilityListener: told View.VISIBLE or View.GONE. */
package controls;

public interface VisibilityListener {
    void onVisibilityChange(int visibility);
}
