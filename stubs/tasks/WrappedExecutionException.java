// Stand-in for a library-internal type (play-services-tasks RuntimeExecutionException) used only by TrailerLoader's library branches.
package tasks;

public class WrappedExecutionException extends RuntimeException {
}
