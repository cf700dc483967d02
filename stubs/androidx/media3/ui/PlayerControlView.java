/**
 * Stand-in for media3's PlayerControlView: the frame that holds the player
 * controls. show() and hide() change its visibility and tell the visibility listener.
 */
package androidx.media3.ui;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import controls.VisibilityListener;

public class PlayerControlView extends FrameLayout {
    public final PopupWindow settingsWindow;
    public VisibilityListener visibilityListener;

    public PlayerControlView(Context context) {
        super(context);
        settingsWindow = new PopupWindow(context);
        setVisibility(GONE);
    }

    public void show() {
        changeVisibility(VISIBLE);
    }

    public void hide() {
        changeVisibility(GONE);
    }

    private void changeVisibility(int visibility) {
        if (getVisibility() == visibility) {
            return;
        }
        setVisibility(visibility);
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChange(visibility);
        }
    }
}
