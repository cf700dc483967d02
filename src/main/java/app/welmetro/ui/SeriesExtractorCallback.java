/*
 * Finishes a trailer extraction on DetailsSeriesActivity. On cancel and on success alike it closes
 * the progress dialog, shows the player and play button, and hides the error view and the spinner.
 * Only on success does it also post an ExtractionRunnable carrying the extracted SparseArray, 10
 * ms later.
 */
package app.welmetro.ui;

import android.os.Handler;
import android.util.SparseArray;
import android.view.View;

import androidx.nemosofts.view.youtubeExtractor.VideoMeta;
import androidx.nemosofts.view.youtubeExtractor.YouTubeExtractor;

import runners.ExtractionRunnable;

import lantevik.welmetro.R;
import lantevik.welmetro.activity.DetailsSeriesActivity;

public final class SeriesExtractorCallback extends YouTubeExtractor {

    public final DetailsSeriesActivity activity;

    /**
     * activity is the screen whose views are updated. activity2 is only handed to the
     * YouTubeExtractor constructor.
     */
    public SeriesExtractorCallback(DetailsSeriesActivity activity, DetailsSeriesActivity activity2) {
        super(activity2);
        this.activity = activity;
    }

    @Override
    public final void onCancelled(Object obj) {
        // The base onCancelled runs first with the object cast to SparseArray, and only then are
        // the views restored.
        super.onCancelled((SparseArray) obj);
        DetailsSeriesActivity detailsSeriesActivity = this.activity;
        // The views and dialog are touched only while the activity is not finishing, so a screen
        // that is closing is left alone.
        if (!detailsSeriesActivity.isFinishing()) {
            detailsSeriesActivity.progressDialog.dismiss();
            detailsSeriesActivity.findViewById(R.id.playerYouTube).setVisibility(View.VISIBLE);
            detailsSeriesActivity.findViewById(R.id.errView).setVisibility(View.GONE);
            // The play button comes back in place of the spinner, as on the movie details.
            detailsSeriesActivity.findViewById(R.id.trailer_play).setVisibility(View.VISIBLE);
            detailsSeriesActivity.findViewById(R.id.trailer_progress_bar).setVisibility(View.GONE);
        }
    }

    @Override
    public final void onExtractionComplete(SparseArray sparseArray, VideoMeta videoMeta) {
        DetailsSeriesActivity detailsSeriesActivity = this.activity;
        if (!detailsSeriesActivity.isFinishing()) {
            detailsSeriesActivity.progressDialog.dismiss();
            detailsSeriesActivity.findViewById(R.id.playerYouTube).setVisibility(View.VISIBLE);
            detailsSeriesActivity.findViewById(R.id.errView).setVisibility(View.GONE);
            detailsSeriesActivity.findViewById(R.id.trailer_play).setVisibility(View.VISIBLE);
            detailsSeriesActivity.findViewById(R.id.trailer_progress_bar).setVisibility(View.GONE);
            // Handling the result is deferred to a later message on this thread's Looper, after
            // the visibility changes above. It is posted only when the activity is not finishing.
            new Handler().postDelayed(new ExtractionRunnable(this, 20, sparseArray), 10);
        }
    }
}
