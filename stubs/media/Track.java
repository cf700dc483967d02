/** Stand-in for a track description passed to onTrackChanged (media3 Tracks): a pass-through value; the stand-in player has none to fill in. */
package media;

public class Track {
}
