/*
 * Branches on kind when run, so target must be the type that kind expects or the cast throws
 * ClassCastException. The trailer kinds treat payload as a SparseArray of extracted streams and
 * start the player from the target's activity; every other kind completes the target worker's
 * future.
 */
package runners;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseArray;

import androidx.nemosofts.view.youtubeExtractor.YtFile;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import app.welmetro.ui.SeriesExtractorCallback;
import app.welmetro.ui.TrailerExtractor;
import worker.RetryResult;

import lantevik.welmetro.activity.PlayerSingleURLActivity;

/**
 * Posted work after an extraction: 19 plays a movie's trailer, 20 a series' trailer (the first
 * extracted stream, in the single-URL player); 21 hands a delegate worker's result to its
 * ConstraintTrackingWorker.
 */
public final class ExtractionRunnable implements Runnable {
    public final Object target;
    public final int kind;
    public final Object payload;

    public ExtractionRunnable(Object target, int kind, Object payload) {
        this.target = target;
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public void run() {
        switch (kind) {
            case 19:
                playTrailer(((TrailerExtractor) target).activity, ((TrailerExtractor) target).activity.streamName);
                return;
            case 20:
                Activity activity = ((SeriesExtractorCallback) target).activity;
                // The series title comes from the starting intent's series_name extra and is null
                // when that extra is absent.
                playTrailer(activity, activity.getIntent().getStringExtra("series_name"));
                return;
            default:
                ConstraintTrackingWorker worker = (ConstraintTrackingWorker) target;
                synchronized (worker.lock) {
                    // The future is set while holding the worker's lock; a RetryResult replaces
                    // the payload whenever areConstraintsUnmet is true.
                    worker.future.set(worker.areConstraintsUnmet ? new RetryResult() : payload);
                }
        }
    }

    private void playTrailer(Activity activity, String title) {
        SparseArray ytFiles = (SparseArray) payload;
        // An empty result means nothing to play, so no screen is started.
        if (ytFiles.size() == 0) {
            return;
        }
        Intent intent = new Intent(activity, PlayerSingleURLActivity.class);
        intent.putExtra("channel_title", title);
        // SparseArray keeps its keys sorted, so valueAt(0) is the stream with the lowest key.
        intent.putExtra("channel_url", ((YtFile) ytFiles.valueAt(0)).getUrl());
        activity.startActivity(intent);
    }
}
