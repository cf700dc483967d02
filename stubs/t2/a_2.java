// Stand-in for a library-internal type (Glide bitmap pool) used only by TaskController's library branches.
package t2;

public class a_2 {
}
