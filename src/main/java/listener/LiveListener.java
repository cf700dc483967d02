/*
 * Callback pair for a live load: start notice, then status and list.
 */
package listener;

import java.util.ArrayList;

public interface LiveListener {
    void onStarted();

    void onFinished(String status, ArrayList list);
}
