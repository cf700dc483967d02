// Stand-in for a library-internal type (WorkManager WorkConstraintsTracker) used only by ActivityRunnable's library branches.
package constraints;

import java.util.ArrayList;
import java.util.List;

import app.api.PlaylistPickerDialog;

public class ConstraintsTracker {

    public final PlaylistPickerDialog trackers;
    public final Object callback;
    public final List specs = new ArrayList();

    public ConstraintsTracker(PlaylistPickerDialog trackers, Object callback) {
        this.trackers = trackers;
        this.callback = callback;
    }

    public void replace(List workSpecs) {
        specs.clear();
        specs.addAll(workSpecs);
    }

    /**
     * Always true in this stub, whatever the trackers report, unlike WorkManager's tracker.
     */
    public boolean areAllConstraintsMet(String workSpecId) {
        return true;
    }
}
