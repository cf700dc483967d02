// Stand-in for a library-internal type (play-services-tasks direct executor) used only by TrailerLoader's library branches.
package tasks;

import java.util.concurrent.Executor;

public class DirectExecutor implements Executor {

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
