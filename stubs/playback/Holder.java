package playback;

/** Stand-in for a media3 internal holder: keeps the object that owns a player component. */
public class Holder {
    public Object owner;
}
