// Stand-in for an R8-merged library-internal type (role unclear, built with a kind) used only by app.checks.PreconditionsKt.
package dispatch;

public final class BackgroundDispatcher {

    public final int kind;

    public BackgroundDispatcher(int kind) {
        this.kind = kind;
    }
}
