/** Stand-in for media3's BasePlayer: command support. */
package engine;

import playback.PlayerSettings;

public abstract class PlayerImpl implements PlayerSettings {
    public boolean supports(int command) {
        // 1 play/pause, 2 prepare, 3 stop, 4 seek to the default position, 5 seek in the current
        // item. The stand-in has no speed or track selection.
        return command >= 1 && command <= 5;
    }
}
