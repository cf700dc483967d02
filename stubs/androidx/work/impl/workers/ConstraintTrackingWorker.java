// Stand-in for androidx.work.impl.workers.ConstraintTrackingWorker with the members the folded
// WorkManager code (ActivityRunnable task 18) reads: its future, input, id, executor, factory, the
// delegate worker, and the lock guarding areConstraintsUnmet.
package androidx.work.impl.workers;

import android.content.Context;

import androidx.work.Data;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;

import java.util.UUID;
import java.util.concurrent.Executor;

import concurrent.SettableResultFuture;
import worker.BaseWorker;

public class ConstraintTrackingWorker {

    public final Object lock = new Object();
    public boolean areConstraintsUnmet;
    public BaseWorker delegate;
    public SettableResultFuture future;
    public WorkerParameters workerParameters;
    private Context context;

    public Context getApplicationContext() {
        return context.getApplicationContext();
    }

    public Data getInputData() {
        return workerParameters.inputData;
    }

    public UUID getId() {
        return workerParameters.id;
    }

    public Executor getBackgroundExecutor() {
        return workerParameters.backgroundExecutor;
    }

    public WorkerFactory getWorkerFactory() {
        return workerParameters.workerFactory;
    }
}
