// Stand-in for a library-internal type (WorkManager ListenableWorker) used only by the folded WorkManager code.
package worker;

import futures.ListenableResult;

public abstract class BaseWorker {

    public abstract ListenableResult startWork();
}
