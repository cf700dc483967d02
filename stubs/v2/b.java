// Stand-in for a library-internal type (Glide executor) used only by ActionHandler's library branches.
package v2;

public class b {
}
