// Stand-in for a library-internal type (play-services-tasks continuation listener) used only by TrailerLoader's library branches.
package tasks;

public class ContinuationTask implements SuccessListener, FailureListener, CancelListener {

    public Continuation continuation;
    public TaskResult result = new TaskResult();

    public void fail(Exception error) {
        result.setError(error);
    }

    @Override
    public void onSuccess(Object value) {
        result.setValue(value);
    }

    @Override
    public void onFailure(Exception error) {
        result.setError(error);
    }

    public interface Continuation {
        Object apply(TaskResult task) throws Exception;
    }
}
