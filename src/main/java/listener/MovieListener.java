/*
 * Callback pair for a movie load: start notice, then status and list.
 */
package listener;

import java.util.ArrayList;

public interface MovieListener {
    void onStarted();

    void onFinished(String status, ArrayList list);
}
