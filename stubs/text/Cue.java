/** Stand-in for media3's Cue (a subtitle cue), passed through to listeners. */
package text;

public class Cue {
}
