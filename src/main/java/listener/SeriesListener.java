/*
 * Callback pair for a series load: start notice, then status and list.
 */
package listener;

import java.util.ArrayList;

public interface SeriesListener {
    void onStarted();

    void onFinished(String status, ArrayList list);
}
