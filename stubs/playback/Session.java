package playback;

import media.Snapshot;

/** Stand-in for a media3 ExoPlayerImpl internal: the playback session and its current state. */
public class Session {
    public Snapshot state;
}
