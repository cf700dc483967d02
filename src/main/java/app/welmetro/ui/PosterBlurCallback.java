package app.welmetro.ui;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.nemosofts.AppCompatActivity;
import androidx.nemosofts.view.BlurImage;

import lantevik.welmetro.activity.DetailsMovieActivity;
import lantevik.welmetro.activity.DetailsSeriesActivity;
import image.ImageLoadCallback;

/**
 * Mode decides the cast of activity. Mode 0 needs a DetailsMovieActivity, and any other value
 * needs a DetailsSeriesActivity, or a ClassCastException follows.
 */
public final class PosterBlurCallback implements ImageLoadCallback {

    public final ImageView imageView;
    public final AppCompatActivity activity;

    // 0: movie details, otherwise series details
    public final int mode;

    public PosterBlurCallback(AppCompatActivity activity, ImageView imageView, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public final void showFallbackImage() {
        switch (mode) {
            case 0:
                imageView.setImageResource(((DetailsMovieActivity) activity).placeholderRes);
                break;
            default:
                imageView.setImageResource(((DetailsSeriesActivity) activity).backgroundRes);
                break;
        }
    }

    @Override
    public final void applyBlurredBitmap(Bitmap bitmap) {
        switch (mode) {
            case 0:
                try {
                    imageView.setImageBitmap(BlurImage.fastBlur(bitmap, 1f, 80));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                try {
                    imageView.setImageBitmap(BlurImage.fastBlur(bitmap, 1f, 80));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
