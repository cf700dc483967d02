// Stand-in for a library-internal type (HTTP request url) used only by TaskController's library branches.
package c7;

public class a_2 {
}
