// Stand-in for a library-internal type (play-services-tasks cancel listener) used only by TrailerLoader's library branches.
package tasks;

public interface CancelListener {
}
