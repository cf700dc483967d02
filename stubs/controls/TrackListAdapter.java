/** Stand-in for media3's PlayerControlView.TrackSelectionAdapter: the track list of a control view. */
package controls;

public class TrackListAdapter {
    public final x1.m_2 controlView;
    public String selectedLabel;

    public TrackListAdapter(x1.m_2 controlView) {
        this.controlView = controlView;
    }

    public void onTrackSelected(String label) {
        selectedLabel = label;
    }
}
