/** Stand-in for media3's TrackSelectionParameters: track overrides and disabled track types. */
package selection;

import java.util.List;
import java.util.Set;

import media.TrackOverride;

public class TrackParameters {
    public final List<TrackOverride> overrides;
    public final Set<Integer> disabledTypes;

    public TrackParameters(List<TrackOverride> overrides, Set<Integer> disabledTypes) {
        this.overrides = overrides;
        this.disabledTypes = disabledTypes;
    }
}
