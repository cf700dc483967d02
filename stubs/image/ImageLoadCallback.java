// Stand-in for com.squareup.picasso.Target (under this name): told the loaded bitmap, or that the load failed.
package image;

import android.graphics.Bitmap;

public interface ImageLoadCallback {

    void showFallbackImage();

    void applyBlurredBitmap(Bitmap bitmap);
}
