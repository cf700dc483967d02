/*
 * Watches one player slot of MultipleScreenActivity and keeps that slot's views in step with
 * playback. It shows or hides the progress view as the state changes, and reveals the slot's text,
 * retry icon and status icon once state 3 is reached. On failure it tears the player down. The
 * kind selects the slot, with 0, 1 and 2 for slots 1 to 3 and any other value for slot 4, matching
 * MultipleScreenLongClickListener so both act on the same activity fields. Of the Listener
 * callbacks, only onStateChanged and onFailure do any work; the others have empty bodies.
 */
package app.welmetro.ui;

import android.view.View;
import android.widget.Toast;

import androidx.media3.common.PlaybackException;

import java.util.List;

import lantevik.welmetro.R;
import lantevik.welmetro.activity.MultipleScreenActivity;

import media.Error;
import media.Format;
import media.Group;
import media.Info;
import media.Listener;
import media.Metadata;
import media.Parameters;
import media.PlayerEvent;
import media.Position;
import media.Snapshot;
import media.Timeline;
import media.Track;
import text.Cue;

public final class MultipleScreenPlayerListener implements Listener {
    /**
     * Fixed at construction. onStateChanged and onFailure both switch on it, so a listener updates
     * the same slot for its whole life.
     */
    public final int kind;
    /**
     * The activity's public per-slot fields are read and written directly; these are the same
     * fields that MultipleScreenLongClickListener changes.
     */
    public final MultipleScreenActivity activity;

    public MultipleScreenPlayerListener(MultipleScreenActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    // Empty handlers, never called.
    private final void noopEventFirst(PlayerEvent event) {}

    private final void noopItemFirst(int value) {}

    private final void noopVolumeFirst(float value) {}

    private final void noopItemSecond(int value) {}

    private final void noopVolumeSecond(float value) {}

    private final void noopEventSecond(PlayerEvent event) {}

    private final void noopItemThird(int value) {}

    private final void noopTrackFirst(Track track) {}

    private final void noopItemFourth(int value) {}

    private final void noopTrackSecond(Track track) {}

    private final void noopModeFirst(int value) {}

    private final void noopModeSecond(int value) {}

    private final void noopFailureFirst(PlaybackException failure) {}

    private final void noopFailureSecond(PlaybackException failure) {}

    private final void noopTrackThird(Track track) {}

    private final void noopFailureThird(PlaybackException failure) {}

    private final void noopTrackFourth(Track track) {}

    private final void noopFailureFourth(PlaybackException failure) {}

    private final void noopCueListFirst(List list) {}

    private final void noopPositionFirst(int value, Position first, Position second) {}

    private final void noopCuesFirst(Cue cue) {}

    private final void noopPositionSecond(int value, Position first, Position second) {}

    private final void noopCueListSecond(List list) {}

    private final void noopPositionThird(int value, Position first, Position second) {}

    private final void noopCuesSecond(Cue cue) {}

    private final void noopPositionFourth(int value, Position first, Position second) {}

    private final void noopCueListThird(List list) {}

    private final void noopUpdateFirst() {}

    private final void noopCuesThird(Cue cue) {}

    private final void noopUpdateSecond() {}

    private final void noopCueListFourth(List list) {}

    private final void noopUpdateThird() {}

    private final void noopCuesFourth(Cue cue) {}

    private final void noopUpdateFourth() {}

    private final void noopTimelineFirst(Timeline timeline) {}

    private final void noopModeThird(int value) {}

    private final void noopTimelineSecond(Timeline timeline) {}

    private final void noopModeFourth(int value) {}

    private final void noopTimelineThird(Timeline timeline) {}

    private final void noopLevelFirst(int value) {}

    private final void noopTimelineFourth(Timeline timeline) {}

    private final void noopLevelSecond(int value) {}

    private final void noopLoadingFirst(boolean flag) {}

    private final void noopLoadingSecond(boolean flag) {}

    private final void noopLoadingThird(boolean flag) {}

    private final void noopLoadingFourth(boolean flag) {}

    private final void noopActiveFirst(boolean flag) {}

    private final void noopActiveSecond(boolean flag) {}

    private final void noopActiveThird(boolean flag) {}

    private final void noopActiveFourth(boolean flag) {}

    private final void noopPlayingFirst(boolean flag) {}

    private final void noopPlayingSecond(boolean flag) {}

    private final void noopPlayingThird(boolean flag) {}

    private final void noopPlayingFourth(boolean flag) {}

    private final void noopEventThird(PlayerEvent event) {}

    private final void noopEnabledFirst(boolean flag) {}

    private final void noopEnabledSecond(boolean flag) {}

    private final void noopEnabledThird(boolean flag) {}

    private final void noopEnabledFourth(boolean flag) {}

    private final void noopGroupFirst(Group group, int value) {}

    private final void noopSizeFirst(int width, int height) {}

    private final void noopGroupSecond(Group group, int value) {}

    private final void noopSizeSecond(int width, int height) {}

    private final void noopGroupThird(Group group, int value) {}

    private final void noopSizeThird(int width, int height) {}

    private final void noopGroupFourth(Group group, int value) {}

    private final void noopSizeFourth(int width, int height) {}

    private final void noopErrorFirst(Error error) {}

    private final void noopLevelThird(int value) {}

    private final void noopErrorSecond(Error error) {}

    private final void noopLevelFourth(int value) {}

    private final void noopErrorThird(Error error) {}

    private final void noopIdFirst(int value) {}

    private final void noopErrorFourth(Error error) {}

    private final void noopIdSecond(int value) {}

    private final void noopInfoFirst(Info info) {}

    private final void noopMetadataFirst(Metadata metadata) {}

    private final void noopInfoSecond(Info info) {}

    private final void noopMetadataSecond(Metadata metadata) {}

    private final void noopInfoThird(Info info) {}

    private final void noopMetadataThird(Metadata metadata) {}

    private final void noopInfoFourth(Info info) {}

    private final void noopMetadataFourth(Metadata metadata) {}

    private final void noopStateFlagFirst(int value, boolean flag) {}

    private final void noopSnapshotFirst(Snapshot snapshot) {}

    private final void noopStateFlagSecond(int value, boolean flag) {}

    private final void noopSnapshotSecond(Snapshot snapshot) {}

    private final void noopStateFlagThird(int value, boolean flag) {}

    private final void noopSnapshotThird(Snapshot snapshot) {}

    private final void noopStateFlagFourth(int value, boolean flag) {}

    private final void noopSnapshotFourth(Snapshot snapshot) {}

    private final void noopFormatFirst(Format format) {}

    private final void noopParametersFirst(Parameters parameters) {}

    private final void noopEventFourth(PlayerEvent event) {}

    private final void noopFormatSecond(Format format) {}

    private final void noopParametersSecond(Parameters parameters) {}

    private final void noopFormatThird(Format format) {}

    private final void noopParametersThird(Parameters parameters) {}

    private final void noopFormatFourth(Format format) {}

    private final void noopParametersFourth(Parameters parameters) {}

    private final void noopIdThird(int value) {}

    private final void noopVolumeThird(float value) {}

    private final void noopIdFourth(int value) {}

    private final void noopVolumeFourth(float value) {}

    @Override
    public final void onStateChanged(int playbackState, boolean playWhenReady) {
        // The mapping is 0 to slot 1, 1 to slot 2, 2 to slot 3, and default to slot 4. The default
        // label is listed first but still only catches kinds not named below.
        switch (kind) {
            default:
                // Reaching state 3 reveals the text, retry icon and status icon. Later states do
                // not hide them again; only onFailure hides the text and retry icon, and a long
                // press hides all three.
                if (playbackState == 3) {
                    activity.findViewById(R.id.text4).setVisibility(View.VISIBLE);
                    activity.findViewById(R.id.imgErrorRetry4).setVisibility(View.VISIBLE);
                    activity.statusIcon4.setVisibility(View.VISIBLE);
                }
                // state 3 hides the loading view, state 2 shows it
                if (playbackState == 3) {
                    activity.progress4.setVisibility(View.GONE);
                } else if (playbackState == 2) {
                    activity.progress4.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                if (playbackState == 3) {
                    activity.findViewById(R.id.text3).setVisibility(View.VISIBLE);
                    // Same steps as slot 4, except the status icon is shown before the retry icon;
                    // all three become visible within the same call.
                    activity.statusIcon3.setVisibility(View.VISIBLE);
                    activity.findViewById(R.id.imgErrorRetry3).setVisibility(View.VISIBLE);
                }
                if (playbackState == 3) {
                    activity.progress3.setVisibility(View.GONE);
                } else if (playbackState == 2) {
                    activity.progress3.setVisibility(View.VISIBLE);
                }
                break;
            case 1:
                if (playbackState == 3) {
                    activity.findViewById(R.id.text2).setVisibility(View.VISIBLE);
                    activity.findViewById(R.id.imgErrorRetry2).setVisibility(View.VISIBLE);
                    activity.statusIcon2.setVisibility(View.VISIBLE);
                }
                if (playbackState == 3) {
                    activity.progress2.setVisibility(View.GONE);
                } else if (playbackState == 2) {
                    activity.progress2.setVisibility(View.VISIBLE);
                }
                break;
            case 0:
                if (playbackState == 3) {
                    activity.findViewById(R.id.text1).setVisibility(View.VISIBLE);
                    activity.findViewById(R.id.imgErrorRetry1).setVisibility(View.VISIBLE);
                    activity.statusIcon1.setVisibility(View.VISIBLE);
                    // Only slot 1 clears the activity's isFirstLoad flag when it reaches state 3.
                    // Slots 2 to 4 never touch it, so the flag follows the first slot alone.
                    activity.isFirstLoad = false;
                }
                if (playbackState == 3) {
                    activity.progress1.setVisibility(View.GONE);
                } else if (playbackState == 2) {
                    activity.progress1.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public final void onFailure(PlaybackException failure) {
        // Performs much the same teardown as a long press, with setPlayWhenReady(false) first and
        // a short toast carrying the failure's message. Unlike the long press, the views are reset
        // even when the player field is already null, and the status icon is left as it was.
        switch (kind) {
            default:
                // The null check lets a repeated failure report, or one arriving after a long
                // press already cleared the slot, skip the player calls while the views are still
                // reset.
                if (activity.player4 != null) {
                    activity.player4.setPlayWhenReady(false);
                    activity.player4.stop();
                    // release follows stop, and the field is cleared right after, so the null
                    // checks here and in the long-press listener never call into a released
                    // player.
                    activity.player4.release();
                    activity.player4 = null;
                }
                activity.progress4.setVisibility(View.GONE);
                activity.placeholder4.setVisibility(View.VISIBLE);
                activity.findViewById(R.id.text4).setVisibility(View.INVISIBLE);
                activity.findViewById(R.id.imgErrorRetry4).setVisibility(View.GONE);
                // The toast shows the exception's own message text, so what the user reads depends
                // on where the failure was raised.
                Toast.makeText(activity, failure.getMessage(), Toast.LENGTH_SHORT).show();
                break;
            case 2:
                if (activity.player3 != null) {
                    activity.player3.setPlayWhenReady(false);
                    activity.player3.stop();
                    activity.player3.release();
                    activity.player3 = null;
                }
                activity.progress3.setVisibility(View.GONE);
                activity.placeholder3.setVisibility(View.VISIBLE);
                activity.findViewById(R.id.text3).setVisibility(View.INVISIBLE);
                activity.findViewById(R.id.imgErrorRetry3).setVisibility(View.GONE);
                Toast.makeText(activity, failure.getMessage(), Toast.LENGTH_SHORT).show();
                break;
            case 1:
                if (activity.player2 != null) {
                    activity.player2.setPlayWhenReady(false);
                    activity.player2.stop();
                    activity.player2.release();
                    activity.player2 = null;
                }
                activity.progress2.setVisibility(View.GONE);
                activity.placeholder2.setVisibility(View.VISIBLE);
                activity.findViewById(R.id.text2).setVisibility(View.INVISIBLE);
                activity.findViewById(R.id.imgErrorRetry2).setVisibility(View.GONE);
                Toast.makeText(activity, failure.getMessage(), Toast.LENGTH_SHORT).show();
                break;
            case 0:
                // Slot 1's failure path does not touch isFirstLoad, so the flag stays as
                // onStateChanged last left it.
                if (activity.player1 != null) {
                    activity.player1.setPlayWhenReady(false);
                    activity.player1.stop();
                    activity.player1.release();
                    activity.player1 = null;
                }
                activity.progress1.setVisibility(View.GONE);
                activity.placeholder1.setVisibility(View.VISIBLE);
                activity.findViewById(R.id.text1).setVisibility(View.INVISIBLE);
                activity.findViewById(R.id.imgErrorRetry1).setVisibility(View.GONE);
                Toast.makeText(activity, failure.getMessage(), Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Format changes need no view update in this listener, so the callback does nothing.
     */
    @Override
    public final void onFormatChanged(Format format) {
    }

    @Override
    public final void onTimelineChanged(Timeline timeline) {
    }

    /**
     * Loading changes are ignored; the progress view is driven only by states 2 and 3 in
     * onStateChanged.
     */
    @Override
    public final void onLoadingChanged(boolean flag) {
    }

    @Override
    public final void onItemChanged(int value) {
    }

    @Override
    public final void onModeChanged(int value) {
    }

    @Override
    public final void onMetadata(Metadata metadata) {
    }

    @Override
    public final void onInfoChanged(Info info) {
    }

    /**
     * Errors arriving through this callback are ignored. Only onFailure, which takes a
     * PlaybackException, resets the slot.
     */
    @Override
    public final void onErrorChanged(Error error) {
    }

    @Override
    public final void onGroupChanged(Group group, int value) {
    }

    @Override
    public final void onCues(Cue cue) {
    }

    @Override
    public final void onLevelChanged(int value) {
    }

    @Override
    public final void onActiveChanged(boolean flag) {
    }

    @Override
    public final void onUpdated() {
    }

    /**
     * Play and pause toggles are not reflected in the slot's views, which change only through
     * onStateChanged and onFailure.
     */
    @Override
    public final void onPlayingChanged(boolean flag) {
    }

    @Override
    public final void onCueList(List list) {
    }

    @Override
    public final void onTrackChanged(Track track) {
    }

    @Override
    public final void onStateFlagChanged(int value, boolean flag) {
    }

    @Override
    public final void onParametersChanged(Parameters parameters) {
    }

    @Override
    public final void onVolumeChanged(float value) {
    }

    @Override
    public final void onSnapshot(Snapshot snapshot) {
    }

    /**
     * This callback also takes a PlaybackException but does nothing. A failure reported only
     * through it leaves the player field and the slot's views untouched.
     */
    @Override
    public final void onFailureChanged(PlaybackException failure) {
    }

    @Override
    public final void onIdChanged(int value) {
    }

    @Override
    public final void onEnabledChanged(boolean flag) {
    }

    /**
     * Position jumps are ignored, since this listener updates no position display.
     */
    @Override
    public final void onPositionChanged(int value, Position first, Position second) {
    }

    /**
     * Video size changes are ignored, so no view size is adjusted from this listener.
     */
    @Override
    public final void onSizeChanged(int width, int height) {
    }

    /**
     * Generic player events are dropped; nothing in this listener depends on them.
     */
    @Override
    public final void onPlayerEvent(PlayerEvent event) {
    }

}
