// Stand-in for androidx.work.Data: a worker's input values by key.
package androidx.work;

import java.util.Map;

public final class Data {

    private Map<String, Object> values;

    public String getString(String key) {
        Object value = values.get(key);
        return value instanceof String ? (String) value : null;
    }
}
