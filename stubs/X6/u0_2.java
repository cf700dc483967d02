// Stand-in for a library-internal type (gRPC scheduled runnable) used only by TaskController's library branches.
package X6;

public class u0_2 {

    public boolean r;
}
