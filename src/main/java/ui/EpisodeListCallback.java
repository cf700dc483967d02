package ui;

import lantevik.welmetro.activity.PlayerEpisodesActivity;

/**
 * The episode player behind its episode list.
 */
public class EpisodeListCallback {

    public final PlayerEpisodesActivity activity;

    public EpisodeListCallback(PlayerEpisodesActivity activity) {
        this.activity = activity;
    }
}
