// Stand-in for a library-internal type (measurement service host) used only by TrailerLoader's library branches.
package runner;

import java.util.concurrent.atomic.AtomicReference;

/**
 * runOrQueue runs each task at once; usesRemoteService is true while service is non-null, which
 * disconnect clears.
 */
public class MeasurementHost {

    public MeasurementService service;
    public Object core;

    public MeasurementHost(MeasurementCore core) {
        this.core = core;
    }

    public void initialize() {
    }

    public void disconnect() {
        service = null;
    }

    public void ensureConnected() {
    }

    public void requestAppInstanceId(AtomicReference result) {
    }

    public void checkOnWorkerThread() {
    }

    public void checkInitialized() {
    }

    public AppRecord buildAppRecord(boolean forService) {
        return new AppRecord();
    }

    public void runOrQueue(Runnable task) {
        task.run();
    }

    public DiagnosticLog getLog() {
        return ((MeasurementCore) core).logger;
    }

    public void resetIdleTimer() {
    }

    public boolean usesRemoteService() {
        return service != null;
    }

    public MeasurementUtils getUtils() {
        return ((MeasurementCore) core).utils;
    }

    public void sendConsentSettings(boolean forced) {
    }
}
