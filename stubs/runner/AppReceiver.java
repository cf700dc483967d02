// Stand-in for a library-internal type (measurement app receiver) used only by TrailerLoader's library branches.
package runner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AppReceiver extends BroadcastReceiver {

    public final int kind;
    public final MeasurementCore core;

    public AppReceiver(int kind, MeasurementCore core) {
        this.kind = kind;
        this.core = core;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
