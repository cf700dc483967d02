package output;

import events.Event;

/** Stand-in for a media3 event sink: receives events one at a time. */
public interface Sink {
    void send(Event event);
}
