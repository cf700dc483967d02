// Stand-in for a library-internal type (media3 DASH range) used only by ActionHandler's library branches.
package v0;

public class j {
}
