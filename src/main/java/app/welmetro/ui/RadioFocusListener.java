/*
 * Reacts to audio focus changes for the radio screen: on permanent or transient focus loss, a
 * playing player is paused through the activity's togglePlayPause. Other focus changes, including
 * regaining focus, do nothing, so playback does not resume by itself.
 */
package app.welmetro.ui;

import android.media.AudioManager;

import lantevik.welmetro.activity.RadioActivity;

public final class RadioFocusListener implements AudioManager.OnAudioFocusChangeListener {

    public final RadioActivity radioActivity;

    public RadioFocusListener(RadioActivity activity) {
        radioActivity = activity;
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_LOSS:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                try {
                    if (RadioActivity.player.isPlaying()) {
                        // togglePlayPause is reached only after isPlaying is true, so the toggle
                        // lands on pause.
                        radioActivity.togglePlayPause();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
