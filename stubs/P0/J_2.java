// Stand-in for a library-internal type (unclear wrapper) used only by TaskController's library branches.
package P0;

public class J_2 {

    public final E2.d_2 value;

    public J_2(E2.d_2 value) {
        this.value = value;
    }
}
