// Stand-in for a library-internal interface (media3 Clock) used only by StandaloneMediaClock's library branches.
package common;

public interface MonotonicClock {

    long elapsedRealtime();
}
