/** Stand-in for timed metadata (media3 Metadata): a pass-through value; the stand-in player has none to fill in. */
package media;

public class Metadata {
}
