/** Stand-in for a media3 event sink: receives events one at a time. */
package output;

import events.Event;

public interface Sink {
    void send(Event event);
}
