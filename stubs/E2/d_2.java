// Stand-in for a library-internal type (unclear) used only by TaskController's library branches.
package E2;

public class d_2 {
}
