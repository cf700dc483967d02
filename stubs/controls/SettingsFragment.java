/** Stand-in for the settings panel of media3's PlayerControlView: its rows depend on playerState. */
package controls;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.media3.common.Player;

public class SettingsFragment extends FrameLayout {
    public Player playerState;

    public SettingsFragment(Context context) {
        super(context);
    }

    public void refresh() {
        requestLayout();
        invalidate();
    }
}
