/*
 * Runs one action chosen by taskId against target, so a single Runnable class can be posted for
 * many screens. Each case casts target to the type it expects, so the id and target must be paired
 * correctly or the cast throws ClassCastException. Any id outside 0 to 24 falls to the default
 * branch, which treats target as a SettingsFragment. The cases start list loads, fetch more items
 * on scroll, restore settings screens after a save, advance the movie slider, run
 * constraint-checked work delegation, and reset player and playback state.
 */
package app.welmetro.ui;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import analytics.PlayerEventCollector;
import analytics.PlayerEventTime;
import analytics.ReleasedEvent;
import app.api.PlaylistPickerDialog;
import app.api.WorkSpecRecord;
import app.api.WorkSpecStore;
import app.tasks.ListLoadTask;
import app.util.TextJoiner;
import base.BaseActivity;
import collections.ListUtils;
import concurrent.CancelledMarker;
import concurrent.SettableResultFuture;
import constants.AppConstants;
import constraints.ConstraintsTracker;
import controls.ControlsVisibility;
import controls.SettingsFragment;
import deferred.DeferredAction;
import toast.ToastUtils;
import futures.ListenableResult;
import loaders.RadioStreamLoader;
import lantevik.welmetro.R;
import lantevik.welmetro.activity.FilterActivity;
import lantevik.welmetro.activity.FilterPlaylistActivity;
import lantevik.welmetro.activity.LiveTvActivity;
import lantevik.welmetro.activity.MovieActivity;
import lantevik.welmetro.activity.PlayerEpisodesActivity;
import lantevik.welmetro.activity.PlaylistLiveTvActivity;
import lantevik.welmetro.activity.PlaylistMovieActivity;
import lantevik.welmetro.activity.RadioActivity;
import lantevik.welmetro.activity.SeriesActivity;
import lantevik.welmetro.activity.SettingFormatActivity;
import lantevik.welmetro.activity.SettingGeneralActivity;
import lantevik.welmetro.activity.SettingUIActivity;
import lantevik.welmetro.activity.UI.MovieUIActivity;
import lantevik.welmetro.util.player.CustomPlayerView;
import playback.OutputState;
import playback.StallMonitor;
import runtime.WorkRuntime;
import runners.ExtractionRunnable;
import tags.WorkerTags;
import utils.AppUtils;
import worker.BaseWorker;
import worker.FailureResult;
import worker.RetryResult;
import worker.WorkLogger;

public final class ActivityRunnable implements Runnable {

    /**
     * Selects the branch in run: 0 to 24 have their own cases and every other value takes the
     * default branch.
     */
    public final int taskId;
    /**
     * Object the branch acts on; its runtime type depends on taskId, for example a FilterActivity
     * for 0 but a ScrollListener wrapping that activity for 1.
     */
    public final Object target;

    public ActivityRunnable(int taskId, Object target) {
        this.taskId = taskId;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (taskId) {
            case 0: {
                FilterActivity filter = (FilterActivity) target;
                // Starts the first list load for the filter screen; the loaded result is handed to
                // a FilterLoadCallback built with mode 0.
                new ListLoadTask(filter,1, new FilterLoadCallback(filter, 0)).execute();
            break;
            }
            case 1: {
                // Scroll cases receive the listener, not the activity, and reach the activity
                // through its activity field.
                FilterActivity filter = (FilterActivity) ((ScrollListener) target).activity;
                // isScroll is set before loadItems so the load that follows runs as a
                // scroll-triggered request.
                filter.isScroll = true;
                filter.loadItems();
           break;
            }
            case 2: {
                FilterPlaylistActivity filterPlaylist = (FilterPlaylistActivity) ((ScrollListener) target).activity;
                filterPlaylist.isScroll = true;
                filterPlaylist.loadItems();
           break;
            }
            case 3: {
                LiveTvActivity liveTv = (LiveTvActivity) target;
                new ListLoadTask(liveTv,1, new LiveTvLoadCallback(liveTv, 0)).execute();
            break;
            }
            case 4: {
                LiveTvActivity liveTv = (LiveTvActivity) ((ScrollListener) target).activity;
                liveTv.isScroll = true;
                liveTv.loadStreams();
           break;
            }
            case 5: {
                MovieActivity movie = (MovieActivity) target;
                // Unlike cases 0, 3 and 11, the movie load passes a LiveStreamFilter as its
                // callback.
                new ListLoadTask(movie, 2, new LiveStreamFilter(movie, 0)).execute();
            break;
            }
            case 6: {
                MovieActivity movie = (MovieActivity) ((ScrollListener) target).activity;
                movie.isScroll = true;
                movie.loadMovies();
           break;
            }
            case 7:
                ((PlayerEpisodesActivity) target).loadEpisodes();
            break;
            case 8: {
                PlaylistLiveTvActivity playlistLiveTv = (PlaylistLiveTvActivity) ((ScrollListener) target).activity;
                playlistLiveTv.isScroll = true;
                playlistLiveTv.loadStreams();
           break;
            }
            case 9: {
                PlaylistMovieActivity playlistMovie = (PlaylistMovieActivity) ((ScrollListener) target).activity;
                playlistMovie.isScroll = true;
                playlistMovie.loadStreams();
           break;
            }
            case 10:
                // Radio uses its own loader instead of a ListLoadTask.
                new RadioStreamLoader((RadioActivity) target).execute();
            break;
            case 11: {
                SeriesActivity series = (SeriesActivity) target;
                new ListLoadTask(series,3, new SeriesLoadCallback(series, 0)).execute();
            break;
            }
            case 12: {
                SeriesActivity series = (SeriesActivity) ((ScrollListener) target).activity;
                series.isScroll = true;
                series.loadSeries();
           break;
            }
            case 13: {
                BaseActivity activity = (SettingFormatActivity) target;
                // Runs 500 ms after a save has shown the progress layout. It hides it, shows the
                // choices again and toasts.
                activity.findViewById(R.id.progressBar_LYT).setVisibility(View.GONE);
                activity.findViewById(R.id.llChose).setVisibility(View.VISIBLE);
                ToastUtils.show( activity,"Save Data",Toast.LENGTH_LONG);
            break;
            }
            case 14: {
                // Posted by SettingSaveClickListener task 0 after it hid ll_main and showed
                // pb_main_ly; this reverses both and confirms the save.
                BaseActivity activity = (SettingGeneralActivity) target;
                activity.findViewById(R.id.pb_main_ly).setVisibility(View.GONE);
                activity.findViewById(R.id.ll_main).setVisibility(View.VISIBLE);
                ToastUtils.show( activity,"Save Data",Toast.LENGTH_LONG);
            break;
            }
            case 15: {
                // Same restore as case 14 for the UI settings screen, which uses the same view
                // ids.
                BaseActivity activity = (SettingUIActivity) target;
                activity.findViewById(R.id.pb_main_ly).setVisibility(View.GONE);
                activity.findViewById(R.id.ll_main).setVisibility(View.VISIBLE);
                ToastUtils.show( activity,"Save Data",Toast.LENGTH_LONG);
            break;
            }
            case 16:
                AppUtils.applyTheme(((ThemeHolder) target).value);
            break;
            case 17: {
                MovieUIActivity slider = (MovieUIActivity) target;
                // With no slider items the pending repeat is removed, which ends the cycle until
                // something posts sliderRunnable again.
                if (!AppConstants.sliderItems.isEmpty()){
                    // Wraps at the end: with 3 items the index goes 0, 1, 2 and then back to 0.
                    if (AppConstants.sliderIndex < AppConstants.sliderItems.size() - 1) {
                        AppConstants.sliderIndex++;
                    } else {
                        AppConstants.sliderIndex = 0;
                    }
                    slider.showSlide();
                    // Reposts slider.sliderRunnable 20000 ms later, so each pass schedules the
                    // next.
                    slider.sliderHandler.postDelayed(slider.sliderRunnable, 20000);
                } else {
                    slider.sliderHandler.removeCallbacks(slider.sliderRunnable);
                }
            break;
            }
            case 18: {
                ConstraintTrackingWorker worker = (ConstraintTrackingWorker) target;
                // Returns at once if the worker's future already holds a cancellation, so no
                // delegate is created for cancelled work.
                if (worker.future.value instanceof CancelledMarker) {
                    return;
                }

                String className = worker.getInputData().getString("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME");
                WorkLogger logger = WorkLogger.get();
                // An absent or empty class name ends the work with a FailureResult; no retry is
                // requested.
                if (className == null || className.length() == 0) {
                    logger.error(WorkerTags.TAG, "No worker to delegate to.");
                    SettableResultFuture future = worker.future;
                    future.set(new FailureResult());
                    return;
                }
                BaseWorker delegate = worker.getWorkerFactory().createWorkerWithDefaultFallback(worker.getApplicationContext(), className, worker.workerParameters);
                // The delegate is stored before the null check, so worker.delegate is null
                // whenever creation failed.
                worker.delegate = delegate;
                if (delegate == null) {
                    logger.debug(WorkerTags.TAG, "No worker to delegate to.");
                    SettableResultFuture future = worker.future;
                    future.set(new FailureResult());
                    return;
                }

                WorkRuntime workManagerImpl = WorkRuntime.getInstance(worker.getApplicationContext());

                WorkSpecStore dao = workManagerImpl.database.workSpecDao();

                String id = worker.getId().toString();

                // The worker's own WorkSpec is looked up by its id; without it no constraints can
                // be checked, so the work fails.
                WorkSpecRecord workSpec = dao.getWorkSpec(id);
                if (workSpec == null) {
                    SettableResultFuture future = worker.future;
                    future.set(new FailureResult());
                    return;
                }

                PlaylistPickerDialog tracker = workManagerImpl.trackers;

                ConstraintsTracker constraintsTracker = new ConstraintsTracker(tracker, worker);
                // The tracker is loaded with a list holding only this worker's WorkSpec before the
                // check for the same id.
                constraintsTracker.replace(ListUtils.listOf(workSpec));

                String id2 = worker.getId().toString();

                // Unmet constraints give a RetryResult rather than a failure, so the work can run
                // again later.
                if (!constraintsTracker.areAllConstraintsMet(id2)) {
                    logger.debug(WorkerTags.TAG, "Constraints not met for delegate " + className + ". Requesting retry.");
                    SettableResultFuture future = worker.future;
                    future.set(new RetryResult());
                    return;
                }

                logger.debug(WorkerTags.TAG, "Constraints met for delegate " + className);
                try {
                    BaseWorker delegate1 = worker.delegate;

                    ListenableResult startWork = delegate1.startWork();

                    // The delegate's outcome is handled by ExtractionRunnable task 21 on the
                    // worker's background executor once its result completes, so run returns
                    // without waiting.
                    startWork.addListener(new ExtractionRunnable(worker, 21, startWork), worker.getBackgroundExecutor());
                    return;
                } catch (Throwable e) {
                    String message = TextJoiner.join("Delegated worker ", className, " threw exception in startWork.");
                    // The stack trace is logged only when the logger's minimum level is at most 3,
                    // the value of Log.DEBUG.
                    if (logger.minLevel <= 3) {
                        Log.d(WorkerTags.TAG, message, e);
                    }
                    // Under worker.lock, a throw while areConstraintsUnmet is true becomes a
                    // retry, and any other throw a failure.
                    synchronized (worker.lock) {
                        if (worker.areConstraintsUnmet) {
                            logger.debug(WorkerTags.TAG, "Constraints were unmet, Retrying.");
                            SettableResultFuture future = worker.future;
                            future.set(new RetryResult());
                        } else {
                            SettableResultFuture future = worker.future;
                            future.set(new FailureResult());
                        }
                    }
                }
            break;
            }
            case 19: {
                Dialog dialog = (Dialog) target;
                // Only a showing dialog is dismissed, so running this after the dialog has closed
                // does nothing.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
           break;
            }
            case 20: {
                PlayerEventCollector collector = (PlayerEventCollector) target;
                PlayerEventTime eventTime = collector.currentEventTime();
                // The release event is sent before listeners.release() so the listeners still
                // receive it.
                collector.sendEvent(eventTime, 1028, new ReleasedEvent(eventTime));
                collector.listeners.release();
           break;
            }
            case 21: {
                StallMonitor monitor = (StallMonitor) target;
                // Acts once the stall reaches 300000 ms, five minutes: it requests a reset on the
                // owning OutputState and zeroes the counter, so a further five minutes of stall is
                // needed before the next request.
                if (monitor.stallDurationMs >= 300000) {
                    OutputState output = (OutputState) monitor.listener.owner;
                    output.resetRequested = true;
                    monitor.stallDurationMs = 0;
                }
           break;
            }
            case 22: {
                CustomPlayerView player = (CustomPlayerView) target;
                // Clears the custom error text, the error view's icons and the highlight together.
                player.setCustomErrorMessage(null);
                player.errorView.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
                player.setHighlight(false);
            break;
            }
            case 23:
                ((DeferredAction)target).perform();
            break;
            case 24:
                ((ControlsVisibility)target).update(false);
            break;
            default:
                ((SettingsFragment)target).refresh();
            break;
        }
    }
}
