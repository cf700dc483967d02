package handlers;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.welmetro.ui.StandaloneMediaClock;
import lantevik.welmetro.activity.DownloadService;

/**
 * Download progress on the main thread: kind 0 the service's handler (what 1 carries the percent
 * text), kind 1 the relay's handler (what 2 carries the progress of the reading thread).
 */
public final class ProgressHandler extends Handler {
    public final Object owner;
    public final int kind;

    public ProgressHandler(Object owner, Looper looper, int kind) {
        super(looper);
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (kind) {
            case 0:
                if (msg.what == 1) {
                    ((DownloadService) owner).showProgress((String) msg.obj);
                }
                return;
            default:
                if (msg.what == 2) {
                    ((StandaloneMediaClock) owner).updateDisplayPercent(msg.getData().getFloat("percent"));
                }
        }
    }
}
