/*
 * Receives the list position of a channel to open.
 */
package callback;

public interface ChannelOpenListener {
    void onChannelOpen(int position);
}
