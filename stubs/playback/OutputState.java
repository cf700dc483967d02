/** Stand-in for a media3 renderer output state: resetRequested asks the renderer to reset its output. */
package playback;

public class OutputState {
    public boolean resetRequested;
}
