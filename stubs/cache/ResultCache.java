// Stand-in for an R8-merged library-internal type (role unclear, built with a kind) used only by app.checks.PreconditionsKt.
package cache;

public final class ResultCache {

    public final int kind;

    public ResultCache(int kind) {
        this.kind = kind;
    }
}
