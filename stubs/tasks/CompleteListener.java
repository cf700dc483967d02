// Stand-in for a library-internal type (play-services-tasks complete listener) used only by TrailerLoader's library branches.
package tasks;

public interface CompleteListener {

    void onComplete(TaskResult task);
}
