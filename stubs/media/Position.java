/** Stand-in for a playback position passed to onPositionChanged (media3 Player.PositionInfo): a pass-through value; the stand-in player has none to fill in. */
package media;

public class Position {
}
