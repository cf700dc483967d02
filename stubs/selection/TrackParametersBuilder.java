/** Stand-in for media3's TrackSelectionParameters.Builder. */
package selection;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import media.TrackOverride;

/**
 * Edits private copies of overrides and disabled types; build copies again so results share no
 * collection.
 */
public class TrackParametersBuilder {
    private final List<TrackOverride> overrides;
    private final Set<Integer> disabledTypes;

    public TrackParametersBuilder(TrackParameters parameters) {
        overrides = new ArrayList<>(parameters.overrides);
        disabledTypes = new HashSet<>(parameters.disabledTypes);
    }

    /** Replaces any override for the same track type. */
    public TrackParametersBuilder setOverride(TrackOverride override) {
        overrides.removeIf(o -> o.group.type == override.group.type);
        overrides.add(override);
        return this;
    }

    public TrackParametersBuilder enableTrackType(int type) {
        disabledTypes.remove(type);
        return this;
    }

    public TrackParameters build() {
        return new TrackParameters(new ArrayList<>(overrides), new HashSet<>(disabledTypes));
    }
}
