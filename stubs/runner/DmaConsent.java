// Stand-in for a library-internal type (measurement DMA consent) used only by TrailerLoader's library branches.
package runner;

import android.os.Bundle;

import java.util.EnumMap;
import java.util.Map;

/**
 * The Boolean constructor sets only AD_USER_DATA; parse stores its string unread, fromExtras
 * ignores extras, and personalizedAds is dropped.
 */
public class DmaConsent {

    public int source;
    public String serialized;
    public Map statuses = new EnumMap<ConsentType, ConsentStatus>(ConsentType.class);

    public DmaConsent(EnumMap map, int source, Boolean personalizedAds, String serialized) {
        if (map != null) {
            statuses.putAll(map);
        }
        this.source = source;
        this.serialized = serialized;
    }

    public DmaConsent(Boolean adUserData, int source, Boolean personalizedAds, String serialized) {
        if (adUserData != null) {
            statuses.put(ConsentType.AD_USER_DATA, adUserData ? ConsentStatus.GRANTED : ConsentStatus.DENIED);
        }
        this.source = source;
        this.serialized = serialized;
    }

    public static DmaConsent parse(String serialized) {
        return new DmaConsent((Boolean) null, 100, null, serialized);
    }

    public static DmaConsent fromExtras(int source, Bundle extras) {
        return new DmaConsent((Boolean) null, source, null, null);
    }

    public static Boolean personalizedAdsFrom(Bundle extras) {
        return null;
    }
}
