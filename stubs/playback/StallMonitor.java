/** Stand-in for a media3 renderer stall watchdog: how long output has stalled, and whose output it is. */
package playback;

public class StallMonitor {
    public long stallDurationMs;
    public Holder listener;
}
