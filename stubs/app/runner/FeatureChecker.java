// Stand-in for a library-internal interface (media3 Player track-selection calls) used only by SettingSaveClickListener's library branch.
package app.runner;

import selection.TrackParameters;

public interface FeatureChecker {

    boolean isSupported(int command);

    TrackParameters getPlayer();

    void applyParameters(TrackParameters parameters);
}
