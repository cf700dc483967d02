/*
 * Runs as a started service. Each start intent adds one StreamItem, with its download URL and
 * target path, to the static queue, and only the START action spawns a worker thread running
 * downloadAll. The worker always takes the head of the queue, streams the HTTP body through a
 * counting source into TaskController.encryptToFile, and then removes the head. It stops the
 * service once the queue is empty or isStopped is set. Read progress goes to a
 * StandaloneMediaClock relay, and the service's main-thread ProgressHandler turns a what-1 message
 * into a call to showProgress.
 */
package lantevik.welmetro.activity;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import app.api.TaskController;
import app.model.StreamItem;
import app.welmetro.ui.StandaloneMediaClock;
import callbacks.ActivityCallback;
import database.DatabaseHelper;
import handlers.ProgressHandler;
import http.HttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import services.ServiceHolder;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import lantevik.welmetro.R;

/**
 * Downloads the queued movies one after another: START queues one and begins, ADD queues one
 * behind the running download. Each is fetched, encrypted to its file and recorded.
 */
public class DownloadService extends Service {

    /**
     * Set in onCreate; static, like the queue, so other classes can reach the running service
     * without binding.
     */
    public static DownloadService instance;
    /**
     * Shared between onStartCommand on the main thread and the worker thread, which reads and
     * removes index 0.
     */
    public static final ArrayList<StreamItem> downloadQueue = new ArrayList<>();

    public Handler progressHandler;
    /**
     * Set by onDestroy. The worker checks it only between downloads, so a download already in
     * progress runs on.
     */
    public Boolean isStopped = false;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Bound to the main looper, so showProgress runs on the main thread whichever thread posts
        // the message.
        progressHandler = new ProgressHandler(this, Looper.getMainLooper(), 0);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every command must carry an "item" extra, and the URL and path extras are copied onto
        // it.
        StreamItem item = (StreamItem) intent.getSerializableExtra("item");
        item.downloadUrl = intent.getStringExtra("downloadUrl");
        // Example: file_path D and file_name x give D, the separator, then x.
        item.fileName = intent.getStringExtra("file_path") + File.separator + intent.getStringExtra("file_name");
        downloadQueue.add(item);
        // Any other action, such as ADD, only queues the item, and a worker that is already
        // running reaches it later.
        if ("com.mydownload.action.START".equals(intent.getAction())) {
            new Thread(this::downloadAll).start();
        }
        // With START_NOT_STICKY the system does not recreate the service after killing it unless
        // new start intents are pending.
        return START_NOT_STICKY;
    }

    public void downloadAll() {
        while (!downloadQueue.isEmpty() && Boolean.FALSE.equals(isStopped)) {
            StreamItem item = downloadQueue.get(0);
            try {
                // A response that is not successful skips the write, but the item is still removed
                // below.
                Response response = HttpClient.shared().newCall(new Request.Builder().url(item.downloadUrl).build()).execute();
                if (response.isSuccessful()) {
                    // Each download gets a fresh relay, whose owner's holder points back at this
                    // service.
                    ActivityCallback relayOwner = new ActivityCallback(29, this);
                    relayOwner.holder = new ServiceHolder(this);
                    StandaloneMediaClock relay = new StandaloneMediaClock();
                    relay.playbackParams = relayOwner;
                    ResponseBody body = response.body();
                    // Each read is told to the progress relay.
                    BufferedSource source = Okio.buffer(new ForwardingSource(body.source()) {
                        long bytesRead;

                        @Override
                        public long read(Buffer sink, long byteCount) throws IOException {
                            long read = super.read(sink, byteCount);
                            if (read != -1) {
                                bytesRead += read;
                                // contentLength is -1 when unknown, and the fraction is then 0;
                                // for 5 MB read of 20 MB it is 0.25.
                                long total = body.contentLength();
                                relay.onProgress(bytesRead, total, total > 0 ? (float) bytesRead / total : 0f);
                            }
                            return read;
                        }
                    });
                    // encryptToFile consumes the counting source, so its reads are what drive the
                    // progress reports.
                    new TaskController(this, 23, new DatabaseHelper(this)).encryptToFile(item.fileName, source, item);
                }
                response.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Removed after the attempt, so a failed download is dropped, not retried.
            downloadQueue.remove(0);
        }
        // Reached when the queue empties or isStopped is set; the service then ends itself.
        stopSelf();
    }

    public void showProgress(String percent) {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // NotificationManager allows the same channel id to be created again on each update.
        manager.createNotificationChannel(new NotificationChannel("downloads", getString(R.string.downloads), NotificationManager.IMPORTANCE_LOW));
        // The title is the head of the queue, the download in progress, or empty once the queue
        // has emptied.
        String name = downloadQueue.isEmpty() ? "" : downloadQueue.get(0).name;
        // Reusing notification id 1 makes each update replace the last; percent must be an integer
        // string, so "42" shows 42% and a bar at 42 of 100.
        manager.notify(1, new Notification.Builder(this, "downloads").setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(name).setContentText(percent + "%").setProgress(100, Integer.parseInt(percent), false).build());
    }

    @Override
    public void onDestroy() {
        // Tells the worker to stop after its current download.
        isStopped = true;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so the service can only be started.
        return null;
    }
}
