// Stand-in for a library-internal type (measurement install referrer connection) used only by TrailerLoader's library branches.
package runner;

public class ReferrerConnection {

    public ReferrerReporter reporter;
    public String packageName;
}
