/** Stand-in for media3's "player released" analytics event. */
package analytics;

public class ReleasedEvent {
    public final PlayerEventTime eventTime;

    public ReleasedEvent(PlayerEventTime eventTime) {
        this.eventTime = eventTime;
    }
}
