// Stand-in for a library-internal type (play-services-tasks success listener) used only by TrailerLoader's library branches.
package tasks;

public interface SuccessListener {

    void onSuccess(Object value);
}
