/** Stand-in for media3's ExoPlayer interface: the Player type the screens hold. */
package playback;

import media.PlayerState;

public interface PlayerSettings extends PlayerState {
}
