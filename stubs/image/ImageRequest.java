// Stand-in for com.squareup.picasso.RequestCreator (under this name; also images.ImageRequest):
// shows the placeholder at once, then fetches the url with OkHttp and decodes it; a failed load
// keeps the placeholder.
package image;

import java.io.InputStream;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import V6.g_2;
import http.HttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ImageRequest {

    public final String url;
    public int placeholderRes;
    public int targetWidth;
    public int targetHeight;
    public boolean centerCrop;

    public ImageRequest(String url) {
        this.url = url;
    }

    public void placeholder(int res) {
        placeholderRes = res;
    }

    public void into(ImageView view, g_2 callback) {
        ImageLoader.TARGETS.put(view, this);
        if (placeholderRes != 0) {
            view.setImageResource(placeholderRes);
        }
        fetch(view, callback, null);
    }

    public void intoTarget(ImageLoadCallback target) {
        fetch(null, null, target);
    }

    private void fetch(ImageView view, g_2 callback, ImageLoadCallback target) {
        ImageLoader.EXECUTOR.execute(() -> {
            Bitmap bitmap = null;
            Exception error = null;
            try (Response response = HttpClient.shared().newCall(new Request.Builder().url(url).build()).execute()) {
                if (!response.isSuccessful()) {
                    throw new java.io.IOException("HTTP " + response.code());
                }
                try (InputStream in = response.body().byteStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
                if (bitmap == null) {
                    throw new java.io.IOException("undecodable image");
                }
                if (targetWidth > 0 && targetHeight > 0) {
                    bitmap = centerCrop ? ThumbnailUtils.extractThumbnail(bitmap, targetWidth, targetHeight)
                            : Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true);
                }
            } catch (Exception e) {
                error = e;
            }
            Bitmap result = bitmap;
            Exception failure = error;
            new Handler(Looper.getMainLooper()).post(() -> deliver(view, callback, target, result, failure));
        });
    }

    private void deliver(ImageView view, g_2 callback, ImageLoadCallback target, Bitmap bitmap, Exception error) {
        if (target != null) {
            if (error == null) {
                target.applyBlurredBitmap(bitmap);
            } else {
                target.showFallbackImage();
            }
            return;
        }
        if (ImageLoader.TARGETS.get(view) != this) {
            return;
        }
        ImageLoader.TARGETS.remove(view);
        if (error == null) {
            view.setImageBitmap(bitmap);
            if (callback != null) {
                callback.u();
            }
        } else if (callback != null) {
            callback.q(error);
        }
    }
}
