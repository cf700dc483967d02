// Stand-in for a library-internal type (measurement service interface) used only by TrailerLoader's library branches.
package runner;

import android.os.RemoteException;

public interface MeasurementService {

    void setCurrentScreen(long screenId, String screenName, String screenClass, String packageName) throws RemoteException;
}
