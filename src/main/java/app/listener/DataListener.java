/*
 * Listener of a data load: a loading signal first, then a status and the rows.
 */
package app.listener;

import java.util.ArrayList;

public interface DataListener {
    void showLoading();

    void onDataLoaded(String status, ArrayList list);
}
