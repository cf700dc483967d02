package androidx.nemosofts.view;

/**
 * ListenerAdapter under its short name: the same click listener, kinds 14, 18, 19 and 25.
 */
public final class j extends ListenerAdapter {

    public j(int kind, Object target) {
        super(kind, target);
    }
}
