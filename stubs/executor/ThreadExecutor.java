// Stand-in for an R8-merged library-internal type (role unclear, built with a kind) used only by app.checks.PreconditionsKt.
package executor;

public final class ThreadExecutor {

    public final int kind;

    public ThreadExecutor(int kind) {
        this.kind = kind;
    }
}
