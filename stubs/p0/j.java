// Stand-in for a library-internal type (media3 load options) used only by TaskController's library branches.
package p0;

public class j {
}
