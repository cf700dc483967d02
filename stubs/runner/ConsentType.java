// Stand-in for a library-internal type (measurement consent type) used only by TrailerLoader's library branches.
package runner;

public enum ConsentType {
    AD_STORAGE,
    ANALYTICS_STORAGE,
    AD_USER_DATA
}
