// Stand-in for a library-internal type (Glide object pool) used only by ActionHandler's library branches.
package N4;

public class e_2 {
}
