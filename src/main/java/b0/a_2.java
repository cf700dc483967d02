package b0;

/**
 * Holds the launcher that the update dialog (TaskController kind 17) hands back to.
 */
public final class a_2 {
    public final Object r;

    public a_2(Object r) {
        this.r = r;
    }
}
