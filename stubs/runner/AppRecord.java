// Stand-in for a library-internal type (measurement app record) used only by TrailerLoader's library branches.
package runner;

public class AppRecord {
}
