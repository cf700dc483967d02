// Stand-in for the nemosofts library's YouTube extractor (an AsyncTask): extract(link or id, ...)
// asks the trailer service's player endpoint for the video's stream formats over HTTP (through the
// app's shared OkHttp client, so *.example hosts reach the local stand-in) and hands them, keyed by
// itag, with the video's meta data to onExtractionComplete. A failed request cancels the task.
package androidx.nemosofts.view.youtubeExtractor;

import android.content.Context;
import android.os.AsyncTask;
import android.util.SparseArray;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import http.HttpClient;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Looks up the video id from the link, posts it to one JSON player endpoint in doInBackground and
 * hands the streams, keyed by itag, to onExtractionComplete in onPostExecute; any failure cancels
 * the task. In this stub the Context, parseDashManifest and includeWebM are ignored and the
 * VideoMeta passed on is empty, unlike the library, which uses those flags when gathering streams
 * and fills in the meta data.
 */
public abstract class YouTubeExtractor extends AsyncTask {

    private static final String PLAYER_URL = "https://trailer.example/youtubei/v1/player";
    private static final Pattern VIDEO_ID = Pattern.compile("(?:[?&]v=|youtu\\.be/|/embed/|^)([A-Za-z0-9_-]{6,})(?:$|[?&#])");

    private VideoMeta videoMeta;

    public YouTubeExtractor(Context context) {
    }

    public void extract(String youtubeLink, boolean parseDashManifest, boolean includeWebM) {
        execute(youtubeLink);
    }

    protected abstract void onExtractionComplete(SparseArray ytFiles, VideoMeta videoMeta);

    protected void onCancelled(SparseArray ytFiles) {
    }

    @Override
    protected void onCancelled(Object result) {
        onCancelled((SparseArray) result);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        Matcher matcher = VIDEO_ID.matcher(String.valueOf(params[0]));
        if (!matcher.find()) {
            cancel(false);
            return null;
        }
        String videoId = matcher.group(1);
        JsonObject body = new JsonObject();
        body.addProperty("videoId", videoId);
        Request request = new Request.Builder().url(PLAYER_URL)
                .post(RequestBody.create(body.toString(), MediaType.get("application/json"))).build();
        try (Response response = HttpClient.shared().newCall(request).execute()) {
            JsonObject reply = JsonParser.parseString(response.body().string()).getAsJsonObject();
            JsonObject details = reply.getAsJsonObject("videoDetails");
            JsonObject streaming = reply.getAsJsonObject("streamingData");
            if (details == null || streaming == null) {
                cancel(false);
                return null;
            }
            videoMeta = new VideoMeta();
            SparseArray<YtFile> files = new SparseArray<>();
            for (JsonElement element : streaming.getAsJsonArray("formats")) {
                JsonObject format = element.getAsJsonObject();
                int itag = format.get("itag").getAsInt();
                files.put(itag, new YtFile(format.get("url").getAsString()));
            }
            return files;
        } catch (Exception e) {
            cancel(false);
            return null;
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        onExtractionComplete((SparseArray) result, videoMeta);
    }
}
