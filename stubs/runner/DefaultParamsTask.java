// Stand-in for a library-internal type (measurement default event parameters task) used only by TrailerLoader's library branches.
package runner;

import android.os.Bundle;

public class DefaultParamsTask implements Runnable {

    public final MeasurementHost host;
    public final AppRecord record;
    public final Bundle params;

    public DefaultParamsTask(MeasurementHost host, AppRecord record, Bundle params) {
        this.host = host;
        this.record = record;
        this.params = params;
    }

    @Override
    public void run() {
    }
}
