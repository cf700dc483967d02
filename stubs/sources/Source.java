package sources;

/** Stand-in for a media3 media source, handed on as a value. */
public interface Source {
}
