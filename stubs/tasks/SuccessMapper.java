// Stand-in for a library-internal type (play-services-tasks success continuation) used only by TrailerLoader's library branches.
package tasks;

public interface SuccessMapper {

    TaskResult map(Object value) throws Exception;
}
