/** Stand-in for media3's PlayerControlView.TrackSelectionAdapter: the track list of a control view. */
package controls;

public class TrackListAdapter {
    public androidx.media3.ui.PlayerControlView controlView;

    /** The stand-in keeps no selection. */
    public void onTrackSelected(String label) {
    }
}
