package app.listener;

/**
 * The listener of the movie and series syncs.
 */
public interface SyncListener {
    void showLoading();

    void onSyncResult(String status);
}
