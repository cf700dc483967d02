/** Stand-in for media3's ExoPlayer interface: a Player that is given its media as a URL. */
package playback;

import media.PlayerState;

public interface PlayerSettings extends PlayerState {
    void setMediaUrl(String url);
}
