package text;

/** Stand-in for media3's Cue (a subtitle cue), passed through to listeners. */
public class Cue {
}
