/*
 * Tracks a media position from a monotonic clock, and the same class also serves as a download
 * progress reporter and a saved-position store. The fields change role with the use. As a clock,
 * handler is a MonotonicClock and playbackParams the PlaybackParams. For progress, handler becomes
 * a ProgressHandler and playbackParams an ActivityCallback leading to the DownloadService. For
 * saved positions, handler is the preference key and playbackParams the SettingsStore. In each
 * use, started guards a setup step that runs only once.
 */
package app.welmetro.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.runner.SettingsStore;
import callbacks.ActivityCallback;
import checks.Validation;
import common.MonotonicClock;
import common.Util;
import handlers.ProgressHandler;
import media.PlaybackParams;
import lantevik.welmetro.activity.DownloadService;
import services.ServiceHolder;
import timing.MediaClock;

public final class StandaloneMediaClock implements MediaClock {

    // Holds the preference key, the clock or the progress handler, depending on how the instance is used
    public Object handler;
    /**
     * Clock use: elapsedRealtime at the last start or rebase. Progress use: byte count at the last
     * report. Saved-position use: the cached position.
     */
    public long referenceTimeMs;
    public boolean started;
    /**
     * Clock use: position at referenceTimeMs. Progress use: wall time of the last report, 0 until
     * the first, so the first report always passes the throttle.
     */
    public long basePositionMs;
    public Object playbackParams;

    public StandaloneMediaClock() {
    }
    /**
     * Saved-position constructor: resumeKey is required, and baseElapsedMs is the default returned
     * when nothing is stored under that key.
     */
    public StandaloneMediaClock(SettingsStore settingsStore, String resumeKey, long baseElapsedMs) {
        this.playbackParams = settingsStore;
        Validation.requireNonNull(resumeKey);
        this.handler = resumeKey;
        this.basePositionMs = baseElapsedMs;
    }
    public void ensureHandler() {
        // Fast path without the lock; the second check inside the lock keeps two threads from both
        // creating a handler.
        if ((ProgressHandler) handler != null) return;
        synchronized (StandaloneMediaClock.class) {
            if ((ProgressHandler) handler == null) {
                handler = new ProgressHandler(this, Looper.getMainLooper(), 1);// UI thread (Main Thread)
            }
        }
    }
    @Override
    public long getPositionMs() {
        long positionMs = basePositionMs;
        if (started) {
            long elapsedMs = ((MonotonicClock) this.handler).elapsedRealtime() - this.referenceTimeMs;
            PlaybackParams params = (PlaybackParams) this.playbackParams;
            // Position is the base plus the time since referenceTimeMs: Util.scale is applied when
            // speed is 1.0f, otherwise the time is multiplied by params.scale, so base 1000, 500
            // ms elapsed and scale 2.0 give 2000.
            positionMs += params.speed == 1.0f ? Util.scale(elapsedMs) : elapsedMs * params.scale;
        }
        return positionMs;
    }

    @Override
    public void setPlaybackParams(PlaybackParams playbackParams) {
        // Folds the time run so far into the base first, so only time after this call uses the new
        // parameters.
        if (started) setBasePosition(getPositionMs());
        this.playbackParams = playbackParams;
    }
    @Override
    public PlaybackParams getPlaybackParams() {
        return (PlaybackParams) this.playbackParams;
    }
    @Override
    public boolean isCanceled() {
        return false;
    }

    public void onProgress(long numBytes, long totalBytes, float percent) {
        // The first call sends one start message and then sets started so later calls skip it:
        // what 0 straight to the service's handler on the main thread, or what 1 with totalBytes
        // through the ProgressHandler from any other thread.
        if (!started) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Handler mHandler = ((DownloadService) ((ServiceHolder) ((ActivityCallback) playbackParams).holder).service).progressHandler;
                Message msg = mHandler.obtainMessage();
                msg.what = 0;
                ((DownloadService) ((ServiceHolder) ((ActivityCallback) playbackParams).holder).service).progressHandler.sendMessage(msg);
            } else {
                ensureHandler();
                Message msg = ((ProgressHandler) handler).obtainMessage();
                msg.what = 1;
                Bundle data = new Bundle();
                data.putLong("totalBytes", totalBytes);
                msg.setData(data);
                ((ProgressHandler) handler).sendMessage(msg);
            }
            started = true;
        }

        // Stop updating progress
        if (numBytes == -1 && totalBytes == -1 && percent == -1) {
            sendProgressMessage(-1, -1, -1, -1);
            return;
        }
        long currentTime = System.currentTimeMillis();
        long timeDiff = currentTime - basePositionMs;

        // Reports at most once per 100 ms, but the final report, where numBytes reaches totalBytes
        // or percent reaches 1, always passes.
        if (timeDiff >= 100 || numBytes == totalBytes || percent >= 1) {
            // A zero gap becomes 1, so the speed division never divides by zero.
            long safeTimeDiff = (timeDiff == 0) ? timeDiff + 1 : timeDiff;
            // Speed is bytes since the last report per millisecond; the division is done on longs,
            // so 5000 bytes over 200 ms gives 25 and 150 bytes over 100 ms gives 1.
            float speed = (numBytes - referenceTimeMs) / safeTimeDiff;
            sendProgressMessage(numBytes, totalBytes, percent, speed);

            // These become the baseline for the next throttle check and speed.
            basePositionMs = System.currentTimeMillis();
            referenceTimeMs = numBytes;
        }

        if (numBytes == totalBytes || percent >= 1) {
            // The completion message, what 3, is sent only from threads other than the main
            // thread.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                ensureHandler();
                Message msg = ((ProgressHandler) handler).obtainMessage();
                msg.what = 3;
                ((ProgressHandler) handler).sendMessage(msg);
            }
        }
    }

    public void sendProgressMessage(long numBytes, long totalBytes, float percent, float speed) {
        // On the main thread only the percent is used, shown at once; other threads post all four
        // values as what 2.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            updateDisplayPercent(percent);
        } else {
            ensureHandler();
            Message msg = ((ProgressHandler) handler).obtainMessage();
            msg.what = 2;
            Bundle data = new Bundle();
            data.putLong("numBytes", numBytes);
            data.putLong("totalBytes", totalBytes);
            data.putFloat("percent", percent);
            data.putFloat("speed", speed);
            msg.setData(data);
            ((ProgressHandler) handler).sendMessage(msg);
        }
    }

    public void updateDisplayPercent(float percent) {
        // Boolean.FALSE.equals treats a null isStopped like a stopped service, so nothing is
        // posted.
        if (Boolean.FALSE.equals(((DownloadService) ((ServiceHolder) ((ActivityCallback) playbackParams).holder).service).isStopped)) {
            Handler mHandler = ((DownloadService) ((ServiceHolder) ((ActivityCallback) playbackParams).holder).service).progressHandler;
            Message msg = mHandler.obtainMessage();
            msg.what = 1;
            // Fraction to whole percent, cut toward zero: 0.456 becomes 45, sent as the string
            // "45".
            int progress = (int) (percent * 100);
            msg.obj = progress + "";
            ((DownloadService) ((ServiceHolder) ((ActivityCallback) playbackParams).holder).service).progressHandler.sendMessage(msg);
        }
    }

    public void setBasePosition(long baseElapsedMs) {
        basePositionMs = baseElapsedMs;
        if (started) {
            // While running, the reference is reset to now so elapsed time counts from the new
            // base.
            referenceTimeMs = ((MonotonicClock) this.handler).elapsedRealtime();
        }
    }

    public void start() {
        // Repeated calls keep the first reference time.
        if (!started) {
            referenceTimeMs = ((MonotonicClock) this.handler).elapsedRealtime();
            started = true;
        }
    }
    public long getSavedPosition() {
        if (!started) {
            started = true;
            // Only the first call reads preferences, falling back to basePositionMs when the key
            // is absent; later calls return the cached value.
            referenceTimeMs = ((SettingsStore) playbackParams).getPreferences().getLong((String) handler, basePositionMs);
        }
        return referenceTimeMs;
    }
    public void savePosition(long timeMs) {
        android.content.SharedPreferences.Editor editor = ((SettingsStore) playbackParams).getPreferences().edit();
        editor.putLong((String) handler, timeMs);
        editor.apply();
        // Keeps the cached value in step with what was just written.
        referenceTimeMs = timeMs;
    }

}
