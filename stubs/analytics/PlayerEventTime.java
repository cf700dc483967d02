/** Stand-in for media3's AnalyticsListener.EventTime (when an event happened): a pass-through value. */
package analytics;

public class PlayerEventTime {
}
