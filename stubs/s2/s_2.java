// Stand-in for a library-internal type (Glide engine job listener) used only by ActionHandler's library branches.
package s2;

public class s_2 {
}
