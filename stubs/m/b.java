// Stand-in for a library-internal type (AppCompat ActionMode) used only by TaskController's library branches.
package m;

public class b {
}
