/** Stand-in for media3's control-view layout manager: shows or hides a set of controls. */
package controls;

import android.view.View;

public class ControlsVisibility {
    public View controls;

    public void update(boolean visible) {
        controls.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
