// Stand-in for androidx.work.WorkerParameters: what a worker is started with (id, input, executor,
// factory).
package androidx.work;

import java.util.UUID;
import java.util.concurrent.Executor;

public final class WorkerParameters {

    public UUID id;
    public Data inputData;
    public Executor backgroundExecutor;
    public WorkerFactory workerFactory;
}
