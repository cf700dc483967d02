// Stand-in for a library-internal type (Glide options) used only by TaskController's library branches.
package p2;

public class g_2 {
}
