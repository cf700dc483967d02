// Stand-in for a library-internal type (measurement delayed task) used only by TrailerLoader's library branches.
package runner;

public abstract class DelayedTask {

    public long scheduledAt;

    public abstract void execute();
}
