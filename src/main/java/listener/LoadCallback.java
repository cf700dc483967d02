/*
 * Callback pair for a load: start notice, then status and list.
 */
package listener;

import java.util.ArrayList;

public interface LoadCallback {
    void onStarted();

    void onFinished(String status, ArrayList list);
}
