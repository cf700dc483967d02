// Stand-in for com.squareup.picasso.Picasso (2.71828's API; that release is an AAR whose androidx
// dependencies are not served): a plain image loader. Requests are fetched with OkHttp
// (http.HttpClient.shared()) on background threads, decoded with BitmapFactory and handed back on
// the main looper.
package com.squareup.picasso;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import android.widget.ImageView;

public class Picasso {

    private static final Picasso INSTANCE = new Picasso();

    static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3, runnable -> {
        Thread thread = new Thread(runnable, "image-loader");
        thread.setDaemon(true);
        return thread;
    });

    static final Map<ImageView, RequestCreator> TARGETS = new WeakHashMap<>();

    public static Picasso get() {
        return INSTANCE;
    }

    public RequestCreator load(String url) {
        return new RequestCreator(url);
    }

    /** Where a loaded bitmap came from; this loader always fetches it over the network. */
    public enum LoadedFrom {
        NETWORK
    }
}
