/** Stand-in for a media3 ExoPlayerImpl internal: the playback session and its current state. */
package playback;

import media.Snapshot;

public class Session {
    public Snapshot state;
}
