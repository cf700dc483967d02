// Stand-in for androidx.work.WorkerFactory: createWorker may build a worker by class name; the default
// fallback builds it by reflection through its (Context, WorkerParameters) constructor, or gives null.
package androidx.work;

import android.content.Context;

import worker.BaseWorker;

public abstract class WorkerFactory {

    public abstract BaseWorker createWorker(Context context, String className, WorkerParameters parameters);

    public final BaseWorker createWorkerWithDefaultFallback(Context context, String className, WorkerParameters parameters) {
        BaseWorker worker = createWorker(context, className, parameters);
        if (worker != null) {
            return worker;
        }
        try {
            return Class.forName(className).asSubclass(BaseWorker.class)
                    .getDeclaredConstructor(Context.class, WorkerParameters.class).newInstance(context, parameters);
        } catch (ReflectiveOperationException | ClassCastException e) {
            return null;
        }
    }
}
