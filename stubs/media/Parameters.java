/** Stand-in for playback parameters passed to onParametersChanged: a pass-through value; the stand-in player has none to fill in. */
package media;

public class Parameters {
}
