// Stand-in for a library-internal type (measurement trigger URI) used only by TrailerLoader's library branches.
package runner;

public class TriggerUri {

    public int sourceId;
    public long timestamp;
}
