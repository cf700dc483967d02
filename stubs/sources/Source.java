/** Stand-in for a media3 media source, handed on as a value. */
package sources;

public interface Source {
}
