// Stand-in for a library-internal type (measurement consent settings) used only by TrailerLoader's library branches.
package runner;

import android.os.Bundle;

import java.util.EnumMap;

/**
 * Null inputs leave a type unset; fromBundle ignores its bundle; isHigherPriority is true when
 * source is at most storedSource.
 */
public class ConsentState {

    public final EnumMap<ConsentType, ConsentStatus> statuses = new EnumMap<>(ConsentType.class);
    public int source;

    public ConsentState(EnumMap map, int source) {
        if (map != null) {
            statuses.putAll(map);
        }
        this.source = source;
    }

    public ConsentState(Boolean adStorage, Boolean analyticsStorage, int source) {
        put(ConsentType.AD_STORAGE, adStorage);
        put(ConsentType.ANALYTICS_STORAGE, analyticsStorage);
        this.source = source;
    }

    private void put(ConsentType type, Boolean granted) {
        if (granted != null) {
            statuses.put(type, granted ? ConsentStatus.GRANTED : ConsentStatus.DENIED);
        }
    }

    public static ConsentState fromBundle(int source, Bundle bundle) {
        return new ConsentState(null, null, source);
    }

    public static boolean isHigherPriority(int source, int storedSource) {
        return source <= storedSource;
    }

    public boolean hasSettings() {
        return !statuses.isEmpty();
    }

    public boolean isGranted(ConsentType type) {
        return statuses.get(type) == ConsentStatus.GRANTED;
    }
}
