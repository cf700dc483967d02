package app.listener;

/**
 * The listener of the live TV sync.
 */
public interface LoadListener {
    void showLoading();

    void onLoadResult(String status);

    void onLoadCancelled(String status);
}
