// Stand-in for a library-internal type (Kotlin listOf) used only by ActivityRunnable's library branches.
package collections;

import java.util.Collections;
import java.util.List;

public class ListUtils {

    public static List listOf(Object element) {
        return Collections.singletonList(element);
    }
}
