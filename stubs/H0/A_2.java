// Stand-in for a library-internal type (media3 decoder) used only by ActionHandler's library branches.
package H0;

public class A_2 {
}
