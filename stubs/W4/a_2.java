// Stand-in for a library-internal type (unclear value) used only by ActionHandler's library branches.
package W4;

public class a_2 {
}
