// Stand-in for a library-internal type (media3 filterable manifest) used only by TaskController's library branches.
package C0;

import java.util.List;

public interface a_2 {

    Object a(List streamKeys);
}
