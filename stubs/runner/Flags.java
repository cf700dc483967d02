// Stand-in for a library-internal type (measurement feature flags) used only by TrailerLoader's library branches.
package runner;

public class Flags {

    public static final Flag TRIGGER_RECEIVER = new Flag();
    public static final Flag CONSENT_STATE_TYPES = new Flag();
    public static final Flag APPLY_CONSENT_IMMEDIATELY = new Flag();
    public static final Flag TCF_SUPPORT = new Flag();
    public static final Flag SESSION_ID_API = new Flag();
    public static final Flag DMA_CONSENT_FORWARDING = new Flag();
}
