/** Stand-in for media3's DefaultAnalyticsCollector: stamps player events and hands them to its listeners. */
package analytics;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiConsumer;

public class PlayerEventCollector {
    public final Listeners listeners = new Listeners();

    public PlayerEventTime currentEventTime() {
        return new PlayerEventTime();
    }

    public void sendEvent(PlayerEventTime eventTime, int eventId, Object event) {
        listeners.send(eventId, event);
    }

    /** Stand-in for media3's ListenerSet: after release() no event is delivered. */
    public static class Listeners {
        public final List<BiConsumer<Integer, Object>> items = new CopyOnWriteArrayList<>();
        private boolean released;

        public void send(int eventId, Object event) {
            if (released) {
                return;
            }
            for (BiConsumer<Integer, Object> item : items) {
                item.accept(eventId, event);
            }
        }

        public void release() {
            released = true;
            items.clear();
        }
    }
}
