// Stand-in for a library-internal type (media3 buffer) used only by ActionHandler's library branches.
package w0;

public class b {
}
