/** Stand-in for media3's "player released" analytics event. */
package analytics;

public class ReleasedEvent {
    public ReleasedEvent(PlayerEventTime eventTime) {
    }
}
