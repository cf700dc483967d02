/** Stand-in for the media timeline (media3 Timeline): a pass-through value; the stand-in player has none to fill in. */
package media;

public class Timeline {
}
