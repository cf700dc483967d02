/**
 * Stand-in for media3's Player.Listener. Every callback defaults to doing nothing. The stand-in
 * player calls onStateChanged (1 idle, 2 buffering, 3 ready, 4 ended), onPlayingChanged and
 * onFailure.
 */
package media;

import androidx.media3.common.PlaybackException;

import java.util.List;

import text.Cue;

public interface Listener {
    default void onStateChanged(int playbackState, boolean playWhenReady) {}

    default void onFailure(PlaybackException failure) {}

    default void onFormatChanged(Format format) {}

    default void onTimelineChanged(Timeline timeline) {}

    default void onLoadingChanged(boolean flag) {}

    default void onItemChanged(int value) {}

    default void onModeChanged(int value) {}

    default void onMetadata(Metadata metadata) {}

    default void onInfoChanged(Info info) {}

    default void onErrorChanged(Error error) {}

    default void onGroupChanged(Group group, int value) {}

    default void onCues(Cue cue) {}

    default void onLevelChanged(int value) {}

    default void onActiveChanged(boolean flag) {}

    default void onUpdated() {}

    default void onPlayingChanged(boolean flag) {}

    default void onCueList(List list) {}

    default void onTrackChanged(Track track) {}

    default void onStateFlagChanged(int value, boolean flag) {}

    default void onParametersChanged(Parameters parameters) {}

    default void onVolumeChanged(float value) {}

    default void onSnapshot(Snapshot snapshot) {}

    default void onFailureChanged(PlaybackException failure) {}

    default void onIdChanged(int value) {}

    default void onEnabledChanged(boolean flag) {}

    default void onPositionChanged(int value, Position first, Position second) {}

    default void onSizeChanged(int width, int height) {}

    default void onPlayerEvent(PlayerEvent event) {}
}
