// Stand-in for a library-internal type (play-services-tasks executors) used only by TrailerLoader's library branches.
package tasks;

public class TaskExecutors {

    public static final DirectExecutor direct = new DirectExecutor();
}
