// Stand-in for a library-internal type (an event sent to a sink) used only by MultiCallback's library branches.
package events;

public class Event {
}
