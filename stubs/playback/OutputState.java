package playback;

/** Stand-in for a media3 renderer output state: resetRequested asks the renderer to reset its output. */
public class OutputState {
    public boolean resetRequested;
}
