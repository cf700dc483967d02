// Stand-in for com.squareup.picasso.RequestCreator: shows the placeholder at once, then fetches the
// url with OkHttp and decodes it, resized (and cropped) when asked; a failed load keeps the placeholder.
package com.squareup.picasso;

import java.io.InputStream;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import http.HttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCreator {

    private final String url;
    private int placeholderRes;
    private int targetWidth;
    private int targetHeight;
    private boolean centerCrop;

    RequestCreator(String url) {
        this.url = url;
    }

    /**
     * A zero res is accepted here and into then skips it, whereas Picasso throws
     * IllegalArgumentException for a zero placeholder.
     */
    public RequestCreator placeholder(int res) {
        placeholderRes = res;
        return this;
    }

    public RequestCreator resize(int width, int height) {
        targetWidth = width;
        targetHeight = height;
        return this;
    }

    public RequestCreator centerCrop() {
        centerCrop = true;
        return this;
    }

    /** Loaded bitmaps are shown at once here, so there is no fade to turn off. */
    public RequestCreator noFade() {
        return this;
    }

    public void into(ImageView view, Callback callback) {
        Picasso.TARGETS.put(view, this);
        if (placeholderRes != 0) {
            view.setImageResource(placeholderRes);
        }
        fetch(view, callback, null);
    }

    /**
     * onPrepareLoad is never called in this stub, unlike Picasso, which calls it before the load
     * starts.
     */
    public void into(Target target) {
        fetch(null, null, target);
    }

    private void fetch(ImageView view, Callback callback, Target target) {
        // Every load is fetched over the network here, with no memory or disk cache as Picasso
        // has.
        Picasso.EXECUTOR.execute(() -> {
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

    private void deliver(ImageView view, Callback callback, Target target, Bitmap bitmap, Exception error) {
        if (target != null) {
            if (error == null) {
                target.onBitmapLoaded(bitmap, Picasso.LoadedFrom.NETWORK);
            } else {
                target.onBitmapFailed(error, null);
            }
            return;
        }
        if (Picasso.TARGETS.get(view) != this) {
            return;
        }
        Picasso.TARGETS.remove(view);
        if (error == null) {
            view.setImageBitmap(bitmap);
            if (callback != null) {
                callback.onSuccess();
            }
        } else if (callback != null) {
            callback.onError(error);
        }
    }
}
