package analytics;

/** Stand-in for media3's "player released" analytics event. */
public class ReleasedEvent {
    public final PlayerEventTime eventTime;

    public ReleasedEvent(PlayerEventTime eventTime) {
        this.eventTime = eventTime;
    }
}
