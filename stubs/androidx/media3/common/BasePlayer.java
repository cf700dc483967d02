/** Stand-in for media3's BasePlayer: command support. */
package androidx.media3.common;

public abstract class BasePlayer implements Player {
    public boolean isCommandAvailable(int command) {
        // 1 play/pause, 2 prepare, 3 stop, 4 seek to the default position, 5 seek in the current
        // item. The stand-in has no speed or track selection.
        return command >= 1 && command <= 5;
    }
}
