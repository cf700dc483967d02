// Stand-in for a library-internal type (measurement utils) used only by TrailerLoader's library branches.
package runner;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.Objects;

import com.google.android.gms.internal.measurement.X_2;

/**
 * Both static enabled checks return false; appIdChanged is true if either id pair differs, with
 * two nulls equal; hasPermission needs core set.
 */
public class MeasurementUtils {

    public boolean initialized;
    public Object core;

    public static boolean isReceiverEnabled(Context context) {
        return false;
    }

    public static boolean isServiceEnabled(Context context) {
        return false;
    }

    public static boolean appIdChanged(String gmpAppId, String storedGmpAppId, String admobAppId, String storedAdmobAppId) {
        return !Objects.equals(gmpAppId, storedGmpAppId) || !Objects.equals(admobAppId, storedAdmobAppId);
    }

    public void setUpUtils() {
    }

    public boolean matchesDebugApp(String packageName, String debugApp) {
        return packageName != null && packageName.equals(debugApp);
    }

    public void checkOnWorkerThread() {
    }

    public long receiverMode() {
        return 0L;
    }

    public DiagnosticLog getLog() {
        return ((MeasurementCore) core).logger;
    }

    public boolean hasPermission(String permission) {
        return ((MeasurementCore) core).context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public void returnLong(X_2 receiver, Long value) {
    }

    public int serviceVersion() {
        return 0;
    }
}
