// Stand-in for a library-internal type (WorkManager WorkerWrapper) used only by TrailerLoader's library branches.
package work;

import app.api.WorkSpecRecord;
import logging.WorkResult;
import settable.SettableResult;
import worker.BaseWorker;

public class WorkRunner {

    public static final String TAG = "WM-WorkerWrapper";

    public final SettableResult future = new SettableResult();
    public WorkSpecRecord spec;
    public BaseWorker worker;
    public WorkResult result;

    public void finish() {
    }
}
