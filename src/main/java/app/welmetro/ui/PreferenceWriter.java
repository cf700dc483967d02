/*
 * Runs one of two jobs on AsyncTask's background thread, with the UI steps around it on the main
 * thread. onPreExecute shows progress, doInBackground returns a status string, and onPostExecute
 * passes that string on. Kinds other than 0 and 7 skip both UI steps and return "0".
 */
package app.welmetro.ui;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

import java.util.Locale;

import callbacks.ActivityCallback;
import http.HttpClient;
import lantevik.welmetro.activity.AddSingleURLActivity;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A background save, the kind picked by the constructor: 0 the single stream of the add-URL screen
 * (name and URL into the database, then the stream list); 7 the network speed test (a timed
 * download, the result in Mbps handed to ActivityCallback kind 27).
 */
public final class PreferenceWriter extends AsyncTask<String, String, String> {

    /**
     * Both constructors build the same task; only the order of the arguments differs.
     */
    public final int kind;
    public final Object target;

    public PreferenceWriter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public PreferenceWriter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    protected void onPreExecute() {
        switch (this.kind) {
            case 0:
                AddSingleURLActivity.toggleProgress((AddSingleURLActivity) this.target, true);
                return;
            case 7:
                ((ActivityCallback) this.target).showLoading();
                return;
            default:
        }
    }

    @Override
    protected String doInBackground(String... strings) {
        switch (this.kind) {
            case 0:
                // Reads both input fields from the background thread and returns "1" whatever the
                // save does; kind 0 never reads the status afterwards.
                AddSingleURLActivity activity = (AddSingleURLActivity) this.target;
                activity.streamSaver.addSingleStream(activity.nameInput.getText().toString(), activity.urlInput.getText().toString());
                return "1";
            case 7:
                // The callback's activity field supplies the Context that holds the saved user
                // agent.
                return speedTest((Context) ((ActivityCallback) this.target).activity);
            default:
                return "0";
        }
    }

    @Override
    protected void onPostExecute(String status) {
        switch (this.kind) {
            case 0:
                // The follow-up is posted to the main thread's queue instead of running inline.
                new Handler().post(new AddSingleUrlRunnable((AddSingleURLActivity) this.target, 0));
                return;
            case 7:
                ((ActivityCallback) this.target).onSpeedResult(status);
                return;
            default:
        }
    }

    // Kind 7: downloads the test file, sending the saved user agent, and gives Mbps, or "0".
    private static String speedTest(Context context) {
        String agent = context.getSharedPreferences("setting_welmetro", Context.MODE_PRIVATE).getString("agent_name", "");
        Request.Builder builder = new Request.Builder().url("https://speedtest.example/download.bin");
        // With an empty saved agent, no User-Agent header is added and the client's default is
        // sent.
        if (!agent.isEmpty()) {
            builder.header("User-Agent", agent);
        }
        // Timing starts before the call, so the result counts connection time as well as the
        // download.
        long start = System.nanoTime();
        try (Response response = HttpClient.shared().newCall(builder.build()).execute()) {
            long bytes = response.isSuccessful() && response.body() != null ? response.body().bytes().length : 0;
            // At least 1 ns avoids a division by zero. Example: 10,000,000 bytes in 2 s give
            // 80,000,000 bits / 2 / 1e6 = 40.00 Mbps.
            double seconds = Math.max(System.nanoTime() - start, 1) / 1e9;
            // Locale.ROOT keeps a dot as the decimal mark; a failed or empty download gives "0",
            // which onSpeedResult shows as a failure.
            return bytes == 0 ? "0" : String.format(Locale.ROOT, "%.2f", bytes * 8 / seconds / 1e6);
        } catch (Exception e) {
            // Any network or read error also gives "0"; try-with-resources closes the response
            // either way.
            return "0";
        }
    }
}
