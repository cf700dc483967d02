// Stand-in for a library-internal type (media3 audio event runnable) used only by ActionHandler's library branches.
package t0;

public class o_2 implements Runnable {

    public final N0.D_2 dispatcher;
    public final Exception error;
    public final int kind;

    public o_2(N0.D_2 dispatcher, Exception error, int kind) {
        this.dispatcher = dispatcher;
        this.error = error;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
