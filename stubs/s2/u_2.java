// Stand-in for a library-internal type (Glide resource listener) used only by ActionHandler's library branches.
package s2;

public class u_2 {
}
