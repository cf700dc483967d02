package app.ui.listeners;

/**
 * Called when the locked-category password dialog accepts the password.
 */
public interface ReloadListener {
    void onReload();
}
