/**
 * Stand-in for media3's PlayerControlView (minified x1.m_2): the frame that holds the player
 * controls. show() and g() (hide) change its visibility and tell the visibility listener.
 */
package x1;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import controls.VisibilityListener;

public class m_2 extends FrameLayout {
    public final PopupWindow settingsWindow;
    public VisibilityListener visibilityListener;

    public m_2(Context context) {
        super(context);
        settingsWindow = new PopupWindow(context);
        setVisibility(GONE);
    }

    public void show() {
        changeVisibility(VISIBLE);
    }

    /** hide. */
    public void g() {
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
