// Stand-in for a library-internal type (GMS connection result) used only by ActionHandler's library branches.
package g3;

public class b {
}
