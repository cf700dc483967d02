/** Stand-in for media information passed to onInfoChanged (media3 MediaMetadata): a pass-through value; the stand-in player has none to fill in. */
package media;

public class Info {
}
