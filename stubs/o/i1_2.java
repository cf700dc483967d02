// Stand-in for a library-internal interface (AppCompat toolbar item click listener) used only by ActionHandler's library branches.
package o;

public interface i1_2 {
}
