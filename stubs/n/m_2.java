// Stand-in for a library-internal type (AppCompat menu item) used only by ActionHandler's library branches.
package n;

public class m_2 {
}
