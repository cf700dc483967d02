/** Stand-in for a player error value (media3 PlaybackException as passed to onPlayerErrorChanged): a pass-through value; the stand-in player has none to fill in. */
package media;

public class Error {
}
