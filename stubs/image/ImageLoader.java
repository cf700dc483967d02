// Stand-in for com.squareup.picasso.Picasso (under this name; also images./imageloader.ImageLoader):
// a plain image loader. Requests are fetched with OkHttp (http.HttpClient.shared()) on background
// threads, decoded with BitmapFactory and handed back on the main looper.
package image;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import android.widget.ImageView;

public class ImageLoader {

    private static final ImageLoader INSTANCE = new ImageLoader();

    static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3, runnable -> {
        Thread thread = new Thread(runnable, "image-loader");
        thread.setDaemon(true);
        return thread;
    });

    static final Map<ImageView, ImageRequest> TARGETS = new WeakHashMap<>();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public ImageRequest load(String url) {
        return new ImageRequest(url);
    }
}
