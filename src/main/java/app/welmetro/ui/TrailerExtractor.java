/*
 * Extractor for the movie details trailer: when extraction ends it puts the play button back in
 * place of the spinner and, 10 ms later through a Handler, passes the extracted files to an
 * ExtractionRunnable. If the activity is finishing at that point, nothing is shown or run.
 * Cancellation restores the same two views without that check.
 */
package app.welmetro.ui;

import android.os.Handler;
import android.util.SparseArray;
import android.view.View;

import androidx.nemosofts.view.youtubeExtractor.VideoMeta;
import androidx.nemosofts.view.youtubeExtractor.YouTubeExtractor;

import lantevik.welmetro.R;
import lantevik.welmetro.activity.DetailsMovieActivity;
import runners.ExtractionRunnable;

public final class TrailerExtractor extends YouTubeExtractor {

    public final DetailsMovieActivity activity;

    /**
     * The second argument goes to the base extractor as its context; the first is the activity
     * whose views the callbacks update.
     */
    public TrailerExtractor(DetailsMovieActivity activity, DetailsMovieActivity context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public final void onExtractionComplete(SparseArray ytFiles, VideoMeta videoMeta) {

        if (!activity.isFinishing()) {
            activity.findViewById(R.id.trailer_play).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.trailer_progress_bar).setVisibility(View.GONE);

            new Handler().postDelayed(new ExtractionRunnable(this, 19, ytFiles), 10);
        }
    }

    @Override
    public final void onCancelled(SparseArray sparseArray) {
        super.onCancelled(sparseArray);
        activity.findViewById(R.id.trailer_play).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.trailer_progress_bar).setVisibility(View.GONE);
    }
}
