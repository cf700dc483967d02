/*
 * Switches the movie player's video resize mode, one mode per instance. Each click sets the mode
 * number, calls l0 on the player, shows the controls with a message naming the mode, and then
 * installs a listener taken from one of the activity's fields on resizeButton. The button's
 * following click runs that listener, so the current mode is held by whichever listener is
 * attached, not by a counter.
 */
package app.welmetro.ui;

import android.view.View;

import utils.AppUtils;

import lantevik.welmetro.activity.PlayerMovieActivity;

public final class MoviePlayerResizeClickListener implements View.OnClickListener {
    public final PlayerMovieActivity activity;
    public final int mode;

    public MoviePlayerResizeClickListener(PlayerMovieActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                PlayerMovieActivity activity = this.activity;
                activity.playerView.setResizeMode(3);
                activity.player.l0();
                // Showing the controls keeps the resize button within reach while the message is
                // displayed.
                activity.playerView.showController();
                AppUtils.showMessage(activity.playerView, "Full Screen");
                // From now on, a tap on the button runs fillModeClickListener.
                activity.resizeButton.setOnClickListener(activity.fillModeClickListener);
                return;
            case 1:
                PlayerMovieActivity zoomActivity = this.activity;
                zoomActivity.playerView.setResizeMode(4);
                zoomActivity.player.l0();
                zoomActivity.playerView.showController();
                AppUtils.showMessage(zoomActivity.playerView, "Zoom");
                // From now on, a tap on the button runs zoomModeClickListener.
                zoomActivity.resizeButton.setOnClickListener(zoomActivity.zoomModeClickListener);
                return;
            default:
                PlayerMovieActivity fitActivity = this.activity;
                fitActivity.playerView.setResizeMode(0);
                fitActivity.player.l0();
                fitActivity.playerView.showController();
                AppUtils.showMessage(fitActivity.playerView, "Fit");
                // From now on, a tap on the button runs fitModeClickListener.
                fitActivity.resizeButton.setOnClickListener(fitActivity.fitModeClickListener);
                return;
        }
    }
}
