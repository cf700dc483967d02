/** Stand-in for a media format (media3 Format): a pass-through value; the stand-in player has none to fill in. */
package media;

public class Format {
}
