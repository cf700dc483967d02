// Stand-in for a library-internal type (Guava ImmutableList.of) used only by SettingSaveClickListener's library branch.
package lists;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ListFactory {

    public static List of(Object... items) {
        return Collections.unmodifiableList(Arrays.asList(items));
    }
}
