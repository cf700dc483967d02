// Stand-in for a library-internal type (media3 Util: elapsed time at normal speed) used only by StandaloneMediaClock's library branches.
package common;

public class Util {

    public static long scale(long elapsedMs) {
        return elapsedMs;
    }
}
