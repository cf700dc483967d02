package app.ui.listeners;

/**
 * Called when the user confirms the sign-out of the session dialog.
 */
public interface Clearable {
    void clear();
}
