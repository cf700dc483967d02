// Stand-in for a library-internal type (play-services-tasks failure listener) used only by TrailerLoader's library branches.
package tasks;

public interface FailureListener {

    void onFailure(Exception error);
}
