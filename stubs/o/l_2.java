// Stand-in for a library-internal interface (AppCompat menu item click listener) used only by ActionHandler's library branches.
package o;

public interface l_2 {
}
