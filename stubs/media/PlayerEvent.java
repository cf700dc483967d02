/** Stand-in for a bundle of player events (media3 Player.Events): a pass-through value; the stand-in player has none to fill in. */
package media;

public class PlayerEvent {
}
