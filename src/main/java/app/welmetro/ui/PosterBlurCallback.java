/*
 * Picasso target that shows a blurred copy of a loaded bitmap in the given ImageView, or a
 * fallback image from the activity when loading fails. The mode only matters on failure: 0 casts
 * the activity to DetailsMovieActivity and uses its placeholderRes, any other value casts it to
 * DetailsSeriesActivity and uses its backgroundRes, so a mismatched pair throws
 * ClassCastException. On success both modes blur the same way, and errors from the blur are
 * printed, not thrown.
 */
package app.welmetro.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.nemosofts.AppCompatActivity;
import androidx.nemosofts.view.BlurImage;

import lantevik.welmetro.activity.DetailsMovieActivity;
import lantevik.welmetro.activity.DetailsSeriesActivity;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * Picasso keeps only a weak reference to a Target, so the caller must hold this object until
 * loading ends or the callbacks may never run.
 */
public final class PosterBlurCallback implements Target {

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
    public final void onBitmapFailed(Exception e, Drawable errorDrawable) {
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
    public final void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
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

    @Override
    public final void onPrepareLoad(Drawable placeHolderDrawable) {
    }
}
