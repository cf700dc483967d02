// Stand-in for a library-internal type (Glide disk cache provider) used only by ActionHandler's library branches.
package g3;

public class j {
}
