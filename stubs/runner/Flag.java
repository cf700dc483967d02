// Stand-in for a library-internal type (measurement feature flag) used only by TrailerLoader's library branches.
package runner;

public class Flag {
}
