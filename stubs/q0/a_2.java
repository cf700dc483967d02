// Stand-in for a library-internal type (media3 crypto info) used only by ActionHandler's library branches.
package q0;

public class a_2 {
}
