package app.interfaces;

import java.util.ArrayList;

/**
 * The listener of a playlist sign-in: the loader is shown, then the result and the entries read.
 */
public interface LoginListener {
    void showLoading();

    void onLoginResult(String status, ArrayList list);
}
