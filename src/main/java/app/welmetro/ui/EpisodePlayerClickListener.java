/*
 * A single click listener class serves the episode player's buttons; the mode, chosen per button
 * at construction, selects the action.
 */
package app.welmetro.ui;

import android.view.View;

import lantevik.welmetro.R;

import lantevik.welmetro.activity.PlayerEpisodesActivity;

/**
 * Controls of the episode player: 0 back, 1 play/pause, 2 next episode, other previous episode.
 */
public final class EpisodePlayerClickListener implements View.OnClickListener {

    public final PlayerEpisodesActivity activity;
    public final int mode;

    public EpisodePlayerClickListener(PlayerEpisodesActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                activity.finish();
                break;
            case 1:
                // Flips playWhenReady, then picks the icon from the new value: pause while
                // playing, play while paused.
                activity.player.setPlayWhenReady(!activity.player.getPlayWhenReady());
                activity.playPauseButton.setImageResource(activity.player.getPlayWhenReady() ? R.drawable.ic_pause : R.drawable.ic_play);
                break;
            case 2:
                activity.nextEpisode();
                break;
            // Every mode other than 0, 1 and 2, including negative ones, means previous episode.
            default:
                activity.previousEpisode();
                break;
        }
    }
}
