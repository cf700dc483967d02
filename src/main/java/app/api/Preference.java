/*
 * Immutable key/value pair with value-based equality: two instances are equal when their keys
 * match by Objects.equals and their values are both null or equal.
 */
package app.api;

import java.util.Objects;

/**
 * A key with an optional {@link Long} value.
 */
public final class Preference {

    public final String key;

    public final Long value;

    public Preference(String key, Long value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Preference)) return false;

        Preference that = (Preference) o;

        if (!Objects.equals(key, that.key)) return false;
        return value != null ? value.equals(that.value) : that.value == null;
    }

    @Override
    public int hashCode() {
        int result = key.hashCode();
        // A null value contributes 0, so Preference("a", null) and Preference("a", 0L) hash alike
        // yet stay unequal.
        result = 31 * result + (value != null ? value.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Preference(key=" + key + ", value=" + value + ")";
    }
}
