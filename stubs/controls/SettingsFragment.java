/** Stand-in for the settings panel of media3's PlayerControlView: its rows depend on playerState. */
package controls;

import android.content.Context;
import android.widget.FrameLayout;

import media.PlayerState;

public class SettingsFragment extends FrameLayout {
    public PlayerState playerState;

    public SettingsFragment(Context context) {
        super(context);
    }

    public void refresh() {
        requestLayout();
        invalidate();
    }
}
