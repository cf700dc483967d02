// Stand-in for a library-internal type (measurement analytics component) used only by TrailerLoader's library branches.
package runner;

import com.google.android.gms.internal.measurement.J1_2;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Holds measurement collaborators in public fields; all its methods have empty bodies except two
 * getters returning its fields or itself.
 */
public class AnalyticsComponent extends Component {

    public J1_2 interceptor;
    public TcfListener tcfListener;
    public TcfTask tcfTask;
    public ReferrerReporter referrerReporter;
    public final Collection pendingTriggers = new ArrayList();

    public void applyConsent(ConsentState consent, long timeMillis, boolean immediately) {
    }

    public void setInitialConsent(ConsentState consent) {
    }

    public void applyDmaConsent(DmaConsent consent, boolean immediately) {
    }

    public void setUserProperty(String origin, String name, String value, boolean fromService) {
    }

    public void checkOnWorkerThread() {
    }

    public void checkInitialized() {
    }

    public void updateTcfData() {
    }

    public void setCachedId(String id) {
    }

    public void startCollection() {
    }

    public Collection pendingTriggers() {
        return pendingTriggers;
    }

    public void flushTriggers() {
    }

    public Component baseComponent() {
        return this;
    }

    public void setMeasurementEnabled(Boolean enabled, boolean persist) {
    }
}
