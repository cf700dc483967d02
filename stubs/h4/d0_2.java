// Stand-in for a library-internal type (unclear) used only by TaskController's library branches.
package h4;

public class d0_2 {
}
