/** Stand-in for media3's AnalyticsListener.EventTime: when an event happened (elapsed realtime). */
package analytics;

public class PlayerEventTime {
    public final long realtimeMs;

    public PlayerEventTime(long realtimeMs) {
        this.realtimeMs = realtimeMs;
    }
}
