// Stand-in for a library-internal type (measurement consent status) used only by TrailerLoader's library branches.
package runner;

public enum ConsentStatus {
    UNINITIALIZED,
    DENIED,
    GRANTED
}
