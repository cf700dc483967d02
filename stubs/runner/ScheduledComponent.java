// Stand-in for a library-internal type (measurement scheduled component) used only by TrailerLoader's library branches.
package runner;

public class ScheduledComponent {

    public Scheduler scheduler = new Scheduler();

    public void checkAlive() {
    }

    public Scheduler workerScheduler() {
        return scheduler;
    }
}
