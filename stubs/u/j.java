// Stand-in for a library-internal type (androidx SimpleArrayMap) used only by TaskController's library branches.
package u;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class j extends LinkedHashMap<Object, Object> {

    public int e(Object key) {
        return new ArrayList<>(keySet()).indexOf(key);
    }

    public Object l(int index) {
        return new ArrayList<>(values()).get(index);
    }

    public Object j(int index) {
        return remove(new ArrayList<>(keySet()).get(index));
    }
}
