/**
 * Stand-in for the app's media3 PlayerView subclass: it is given a player and draws no video. Views
 * declared inside it in XML become the controls, held by the controller; showController() shows
 * them for DEFAULT_VALUE ms, controller.hide() hides them, and a tap toggles them.
 */
package lantevik.welmetro.util.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import controls.VisibilityListener;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerControlView;

public class CustomPlayerView extends FrameLayout {
    public static final int DEFAULT_VALUE = 5000;

    public final PlayerControlView controller;
    public final TextView errorView;
    private final Runnable hideAction;

    public CustomPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        errorView = new TextView(context);
        errorView.setGravity(Gravity.CENTER);
        errorView.setVisibility(GONE);
        addView(errorView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        controller = new PlayerControlView(context);
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        hideAction = controller::hide;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        while (getChildCount() > 2) {
            View child = getChildAt(2);
            removeViewAt(2);
            controller.addView(child);
        }
    }

    public void setPlayer(ExoPlayer player) {
        showController();
    }

    public void setControllerVisibilityListener(VisibilityListener listener) {
        controller.visibilityListener = listener;
    }

    /** Does nothing: there is no video surface to fit, fill (3) or zoom (4). */
    public void setResizeMode(int resizeMode) {
    }

    /** Shows the controller and hides it again after DEFAULT_VALUE ms. */
    public void showController() {
        controller.show();
        removeCallbacks(hideAction);
        postDelayed(hideAction, DEFAULT_VALUE);
    }

    public void setCustomErrorMessage(CharSequence message) {
        errorView.setText(message);
        errorView.setVisibility(message == null ? GONE : VISIBLE);
    }

    public void setHighlight(boolean highlight) {
        setActivated(highlight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (controller.getVisibility() == VISIBLE) {
                controller.hide();
            } else {
                showController();
            }
        }
        return true;
    }
}
