/** Stand-in for a media3 internal holder: keeps the object that owns a player component. */
package playback;

public class Holder {
    public Object owner;
}
