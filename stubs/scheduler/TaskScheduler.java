// Stand-in for an R8-merged library-internal type (role unclear, built with a kind) used only by app.checks.PreconditionsKt.
package scheduler;

public final class TaskScheduler {

    public final int kind;

    public TaskScheduler(int kind) {
        this.kind = kind;
    }
}
