// Stand-in for a library-internal type (unclear) used only by TaskController's library branches.
package D0;

public class H_2 {
}
