/*
 * Runs many small deferred jobs through one Runnable: the constructor fixes an integer kind, and
 * run() switches on it to pick the job, taking its inputs from the two untyped fields target and
 * source. A caller builds an instance, supplies the objects that kind expects, and hands it to an
 * executor, handler, scheduler or view to run later. Each kind casts target and source to the
 * types it needs, so a wrong pair fails with a ClassCastException only when the job runs. The jobs
 * cover measurement startup and consent handling on a worker thread, task-result listeners and
 * continuation chaining, activity recreation helpers, view settling, typeface delivery, coroutine
 * resumption, and starting and completing background work. Kinds 0 and 23 hand this same instance
 * back for another run, so one object may run more than once.
 */
package runner;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;

import androidx.work.Worker;

import checks.Checks;
import coroutines.FutureContinuation;
import drag.DragHelper;
import fontload.TypefaceRequest;
import fontload.TypefaceCallback;
import functions.ValueConsumer;
import futures.ResultFuture;
import logging.WorkLogger;
import logging.WorkResult;
import packages.PackageWrapper;
import platform.Versions;
import prefs.LongPreference;
import receivers.Api26ReceiverRegistrar;
import receivers.NewerReceiverRegistrar;
import recreation.RecreationCallbacks;
import recreation.RecreationHelper;
import results.Results;
import settable.Cancellation;
import settable.SettableResult;
import tasks.CancelListener;
import tasks.CompleteListener;
import tasks.ContinuationTask;
import tasks.DirectExecutor;
import tasks.FailureListener;
import tasks.ListenerEntry;
import tasks.SuccessListener;
import tasks.SuccessMapper;
import tasks.TaskExecutors;
import tasks.TaskResult;
import tasks.WrappedExecutionException;
import viewcompat.ViewPoster;
import viewcompat.ViewSupport;
import work.WorkRunner;

import com.google.android.gms.internal.measurement.I4_2;
import com.google.android.gms.internal.measurement.L4_2;
import com.google.android.gms.internal.measurement.i3_2;
import com.google.android.gms.internal.measurement.k4_2;
import com.google.android.gms.internal.measurement.u4_2;
import com.google.android.gms.internal.measurement.v4_2;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.material.behavior.SwipeDismissBehavior;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Shared runnable whose work is selected by {@code kind}; {@code target} and {@code source}
 * hold the objects the selected work operates on.
 */
public final class TrailerLoader implements Runnable {
    /**
     * Selects the job that run() performs. Values 0 to 28 have their own cases, and any other
     * value falls to the default branch, which collects a finished work result.
     */
    public final int kind;
    /**
     * Not final, so a caller can fill it in after construction. The type it must have depends on
     * kind: for example a ScreenInfo or null for kind 10, a TaskResult for kinds 16 to 22, and a
     * String description for the default branch.
     */
    public Object target;
    /**
     * Second input, whose type also depends on kind: for example a MeasurementHost for kind 10, a
     * ListenerEntry for kinds 18 to 21, and a WorkRunner for kind 28 and the default branch.
     */
    public Object source;

    /**
     * Leaves target and source null. Every job dereferences at least one of them, so both must be
     * assigned before run() is called.
     */
    public TrailerLoader(int kind) {
        this.kind = kind;
    }

    /**
     * Kind 10 forwards the screen held in target to the bound measurement service of the
     * MeasurementHost in source. If no service is bound, it logs an error and drops the update
     * without queuing it.
     */
    private final void sendCurrentScreen() {
        MeasurementHost host = (MeasurementHost) source;
        MeasurementService service = host.service;
        if (service == null) {
            host.getLog().error.message("Failed to send current screen to service");
            return;
        }
        try {
            ScreenInfo screen = (ScreenInfo) target;
            if (screen == null) {
                // A null screen is still reported, as id 0 with null name and class, along with
                // the app's package name taken from the core's context.
                service.setCurrentScreen(0L, null, null, ((MeasurementCore) host.core).context.getPackageName());
            } else {
                service.setCurrentScreen(screen.screenId, screen.screenName, screen.screenClass,
                        ((MeasurementCore) host.core).context.getPackageName());
            }
            // The idle timer is reset only after a successful call. A RemoteException skips the
            // reset and is logged instead.
            host.resetIdleTimer();
        } catch (RemoteException e) {
            host.getLog().error.withValue(e, "Failed to send current screen to the service");
        }
    }

    /**
     * Kind 13 stores source in the callbacks' trackedObject field, on whatever thread runs this
     * job.
     */
    private final void storeTrackedObject() {
        ((RecreationCallbacks) target).trackedObject = source;
    }

    /**
     * Kind 14 detaches the RecreationCallbacks in source from the Application in target, so they
     * get no further lifecycle events.
     */
    private final void unregisterCallbacks() {
        ((Application) target).unregisterActivityLifecycleCallbacks((RecreationCallbacks) source);
    }

    /**
     * Kind 15 invokes a reflected stop method on target, with source and Boolean.FALSE as
     * arguments. The variant that also takes a reason string is used when RecreationHelper holds
     * it. Otherwise the two-argument stopMethod is used.
     */
    private final void invokePerformStop() {
        try {
            Method stopWithReason = RecreationHelper.stopWithReasonMethod;
            if (stopWithReason != null) {
                stopWithReason.invoke(target, source, Boolean.FALSE, "AppCompat recreation");
            } else {
                RecreationHelper.stopMethod.invoke(target, source, Boolean.FALSE);
            }
        } catch (RuntimeException e) {
            // Only a plain "Unable to stop" failure from the framework is passed on.
            if (e.getClass() == RuntimeException.class && e.getMessage() != null
                    && e.getMessage().startsWith("Unable to stop")) {
                // Any other RuntimeException, subclasses included, leaves this catch without
                // logging. Checked reflection failures and errors go on to the next handler.
                throw e;
            }
        } catch (Throwable t) {
            // Failures that are not RuntimeExceptions, such as InvocationTargetException or
            // IllegalAccessException from Method.invoke, are logged here and not propagated.
            Log.e("ActivityRecreator", "Exception while invoking performStopActivity", t);
        }
    }

    /**
     * Kind 16 applies the continuation in source to the finished TaskResult in target and
     * completes the task's own result with the returned value. If target was canceled, the
     * continuation is never called and the task's result is canceled.
     */
    private final void completeFromContinuation() {
        if (((TaskResult) target).canceled) {
            ((ContinuationTask) source).result.cancel();
            return;
        }
        Object value;
        try {
            value = ((ContinuationTask) source).continuation.apply((TaskResult) target);
        } catch (WrappedExecutionException wrapped) {
            // An exception wrapped in WrappedExecutionException is unwrapped, so the result fails
            // with the original cause. When that cause is not an Exception, for example an Error,
            // the wrapper itself is recorded.
            if (wrapped.getCause() instanceof Exception) {
                ((ContinuationTask) source).result.setError((Exception) wrapped.getCause());
                return;
            }
            ((ContinuationTask) source).result.setError(wrapped);
            return;
        } catch (Exception e) {
            ((ContinuationTask) source).result.setError(e);
            return;
        }
        ((ContinuationTask) source).result.setValue(value);
    }

    /**
     * Kind 17 works like kind 16, except that the continuation returns another TaskResult. The
     * task then completes only when that result does, because it registers itself on the result as
     * success, failure and cancel listener.
     */
    private final void chainContinuationTask() {
        ContinuationTask task = (ContinuationTask) source;
        TaskResult next;
        try {
            next = (TaskResult) task.continuation.apply((TaskResult) target);
        } catch (WrappedExecutionException wrapped) {
            if (wrapped.getCause() instanceof Exception) {
                task.result.setError((Exception) wrapped.getCause());
                return;
            }
            task.result.setError(wrapped);
            return;
        } catch (Exception e) {
            task.result.setError(e);
            return;
        }
        // A null result from the continuation is turned into a NullPointerException passed to
        // fail(), so the task still completes, with a failure.
        if (next == null) {
            task.fail(new NullPointerException("Continuation returned null"));
            return;
        }
        // All three listeners use the same executor, TaskExecutors.direct.
        DirectExecutor executor = TaskExecutors.direct;
        next.addSuccessListener(executor, task);
        next.addFailureListener(executor, task);
        // The cancel listener is wrapped in a ListenerEntry and appended to next's queue directly.
        // flushListeners() is then called so the queued entries get processed.
        ListenerEntry entry = new ListenerEntry(executor, (CancelListener) task);
        next.listenerQueue.add(entry);
        next.flushListeners();
    }

    /**
     * Kind 18 calls the completion listener held in the ListenerEntry in source, passing the
     * TaskResult in target. The listener field is read while the entry's handle is locked, and
     * nothing is called if it is null at that moment.
     */
    private final void notifyCompleteListener() {
        synchronized (((ListenerEntry) source).handle) {
            CompleteListener listener = (CompleteListener) ((ListenerEntry) source).listener;
            if (listener != null) {
                listener.onComplete((TaskResult) target);
            }
        }
    }

    /**
     * Kind 19 uses the same lock as kind 18 but passes the result's error. checkNotNull fails if
     * this kind runs for a result that carries no error.
     */
    private final void notifyFailureListener() {
        synchronized (((ListenerEntry) source).handle) {
            FailureListener listener = (FailureListener) ((ListenerEntry) source).listener;
            if (listener != null) {
                Exception error = ((TaskResult) target).getError();
                Checks.checkNotNull(error);
                listener.onFailure(error);
            }
        }
    }

    /**
     * Kind 20 uses the same lock as kind 18 and passes the result's value to the success listener.
     */
    private final void notifySuccessListener() {
        synchronized (((ListenerEntry) source).handle) {
            SuccessListener listener = (SuccessListener) ((ListenerEntry) source).listener;
            if (listener != null) {
                listener.onSuccess(((TaskResult) target).getValue());
            }
        }
    }

    /**
     * Kind 21 maps the successful value of the TaskResult in target through the SuccessMapper
     * stored in the entry's handle field. It then links the entry to the returned TaskResult, so
     * the entry completes when that result does.
     */
    private final void chainSuccessContinuation() {
        ListenerEntry entry = (ListenerEntry) source;
        TaskResult next;
        try {
            next = ((SuccessMapper) entry.handle).map(((TaskResult) target).getValue());
        } catch (WrappedExecutionException wrapped) {
            if (wrapped.getCause() instanceof Exception) {
                entry.onError((Exception) wrapped.getCause());
                return;
            }
            entry.onError(wrapped);
            return;
        } catch (CancellationException e) {
            // A CancellationException thrown by the mapper cancels the entry instead of failing
            // it. Every other exception goes to onError.
            entry.onCanceled();
            return;
        } catch (Exception e) {
            entry.onError(e);
            return;
        }
        // A null mapped result fails the entry with a NullPointerException rather than leaving it
        // without an outcome.
        if (next == null) {
            entry.onError(new NullPointerException("Continuation returned null"));
            return;
        }
        DirectExecutor executor = TaskExecutors.direct;
        next.addSuccessListener(executor, entry);
        next.addFailureListener(executor, entry);
        // As in kind 17, success and failure are registered through the add methods, while
        // cancellation goes through a ListenerEntry queued by hand and then flushed.
        ListenerEntry cancelEntry = new ListenerEntry(executor, (CancelListener) entry);
        next.listenerQueue.add(cancelEntry);
        next.flushListeners();
    }

    /**
     * Kind 22 runs the Callable in source and completes the TaskResult in target with its return
     * value or with its failure.
     */
    private final void runCallable() {
        TaskResult result = (TaskResult) target;
        try {
            result.setValue(((Callable) source).call());
        } catch (Exception e) {
            result.setError(e);
        } catch (Throwable t) {
            // A Throwable that is not an Exception, such as an Error, is wrapped in a
            // RuntimeException, so the result still fails and the throwable does not escape to the
            // caller of run().
            result.setError(new RuntimeException(t));
        }
    }

    /**
     * Kind 23 reposts this same runnable on the view's next animation frame for as long as the
     * behavior's drag helper reports more settling to do. The loop stops as soon as keepSettling()
     * returns false or the helper is null.
     */
    private final void continueSettling() {
        DragHelper dragHelper = ((SwipeDismissBehavior) source).a;
        if (dragHelper != null && dragHelper.keepSettling()) {
            WeakHashMap viewMap = ViewSupport.viewMap;
            ViewPoster.postOnAnimation((View) target, this);
        }
    }

    /**
     * Kind 24 hands the Typeface in source to the request's callback. If no callback is set, the
     * typeface is dropped.
     */
    private final void deliverTypeface() {
        TypefaceCallback callback = (TypefaceCallback) ((TypefaceRequest) target).callback;
        if (callback != null) {
            callback.onTypefaceReady((Typeface) source);
        }
    }

    /**
     * Kind 25 passes source unchanged to the consumer held in target.
     */
    private final void acceptValue() {
        ((ValueConsumer) target).accept(source);
    }

    /**
     * Kind 26 waits on the future in source and resumes the continuation in target with its value.
     * A failure resumes it with Results.failure(cause), and a cancellation cancels it instead.
     */
    private final void resumeWithFutureResult() {
        FutureContinuation continuation = (FutureContinuation) target;
        try {
            continuation.resumeWith(((ResultFuture) source).get());
        } catch (Throwable t) {
            // get() wraps a failure, as ExecutionException does, so its cause is preferred. A
            // throwable without a cause is used as it is.
            Throwable cause = t.getCause();
            if (cause == null) {
                cause = t;
            }
            // The exception type is tested on t itself, not on the unwrapped cause. So only a
            // CancellationException thrown directly by get() takes the cancel path.
            if (t instanceof CancellationException) {
                continuation.cancel(cause);
            } else {
                continuation.resumeWith(Results.failure(cause));
            }
        }
    }

    /**
     * Kind 27 always completes the SettableResult in target exceptionally. With a non-null Worker
     * it records the IllegalStateException below. If source is null, the getClass() call throws
     * first, and a NullPointerException is recorded instead.
     */
    private final void failExpeditedWork() {
        try {
            ((Worker) source).getClass();
            throw new IllegalStateException("Expedited WorkRequests require a Worker to provide an implementation for \n `getForegroundInfo()`");
        } catch (Throwable t) {
            ((SettableResult) target).setException(t);
        }
    }

    /**
     * Kind 28 starts the worker only after the future in target has completed, then passes what
     * the worker's startWork() returns to the runner's future.
     */
    private final void startWork() {
        // If the runner's future already holds a Cancellation, the worker is never started and
        // target is not waited on.
        if (((WorkRunner) source).future.value instanceof Cancellation) {
            return;
        }
        try {
            ((ResultFuture) target).get();
            WorkLogger.get().debug(WorkRunner.TAG, "Starting work for " + ((WorkRunner) source).spec.workerClassName);
            WorkRunner runner = (WorkRunner) source;
            runner.future.set(runner.worker.startWork());
        } catch (Throwable t) {
            ((WorkRunner) source).future.setException(t);
        }
    }

    @Override
    public final void run() {
        // Kinds 10 and 13 to 28 delegate to the private helpers above. Kinds 0 to 9, 11, 12 and
        // the default branch are written inline.
        switch (kind) {
            // Kind 0 expects target to be a ScheduledComponent and source a DelayedTask.
            case 0:
                {
                    ((ScheduledComponent) target).checkAlive();
                    // On the main thread, this instance is handed to the component's worker
                    // scheduler and the method returns. The delayed task itself runs only from a
                    // call made off the main thread.
                    if (Threads.isMainThread()) {
                        ((ScheduledComponent) target).workerScheduler().schedule(this);
                    } else {
                        // scheduledAt is read and cleared before execute(). A task whose
                        // scheduledAt is already 0 is skipped, and a repeated run of the same job
                        // finds 0 and does nothing.
                        boolean wasScheduled = ((DelayedTask) source).scheduledAt != 0L;
                        ((DelayedTask) source).scheduledAt = 0L;
                        if (wasScheduled) {
                            ((DelayedTask) source).execute();
                        }
                    }
                    return;
                }
            // Kind 1 runs on the worker thread. It sends the package name in a Bundle to the
            // referrer service binder in target through a Parcel transaction and reads a Bundle
            // reply. A null reply or an exception is only logged.
            case 1:
                {
                    ReferrerConnection connection = (ReferrerConnection) source;
                    ReferrerReporter reporter = connection.reporter;
                    MeasurementCore core = reporter.measurement;
                    Scheduler scheduler = core.scheduler;
                    MeasurementCore.requirePresent(scheduler);
                    scheduler.assertOnWorkerThread();
                    // target may be null when the service has not been initialized. That case logs
                    // a warning instead of making the call.
                    com.google.android.gms.internal.measurement.J_2 referrerService = (com.google.android.gms.internal.measurement.J_2) target;
                    DiagnosticLog logger = core.logger;
                    if (referrerService != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("package_name", connection.packageName);
                        try {
                            com.google.android.gms.internal.measurement.F_2 proxy = (com.google.android.gms.internal.measurement.L) referrerService;
                            // The request Parcel carries the bundle. The reply Parcel returned by
                            // the call is recycled once the response Bundle has been read from it.
                            Parcel request = proxy.w();
                            com.google.android.gms.internal.measurement.H_2.c(request, bundle);
                            Parcel reply = proxy.C(request, 1);
                            Bundle response = (Bundle) com.google.android.gms.internal.measurement.H_2.a(reply,
                                    Bundle.CREATOR);
                            reply.recycle();
                            if (response == null) {
                                MeasurementCore.requirePresent(logger);
                                logger.error.message("Install Referrer Service returned a null response");
                            }
                        } catch (Exception e) {
                            MeasurementCore.requirePresent(logger);
                            // Only the exception's message is logged, without its stack trace.
                            String message = e.getMessage();
                            logger.error.withValue(message, "Exception occurred while retrieving the Install Referrer");
                        }
                    } else {
                        MeasurementCore.requirePresent(logger);
                        logger.warning.message("Attempting to use Install Referrer Service while it is not initialized");
                    }
                    Scheduler reporterScheduler = reporter.measurement.scheduler;
                    MeasurementCore.requirePresent(reporterScheduler);
                    reporterScheduler.assertOnWorkerThread();
                    throw new IllegalStateException("Unexpected call on client side");
                }
            // Kind 2 is the one-time measurement startup on the worker thread. source is the
            // MeasurementCore and target the InitConfig that carries the start time and launch
            // parameters. It builds and wires the core's components, logs setup hints, applies
            // default and DMA consent, reconciles stored app ids, starts collection, and marks
            // prefs ready last.
            case 2:
                {
                    MeasurementCore core = (MeasurementCore) source;
                    Scheduler scheduler = core.scheduler;
                    MeasurementCore.requirePresent(scheduler);
                    scheduler.assertOnWorkerThread();
                    // Each new component is prepared or initialized before it is stored on core.
                    CoreHelper helper = new CoreHelper(core);
                    helper.prepare();
                    core.helper = helper;
                    InitConfig initConfig = (InitConfig) target;
                    long initTime = initConfig.initTime;
                    AppMetadata appMetadata = new AppMetadata(core);
                    // The metadata cache fields are reset and the start time from the config is
                    // stored before initialize() runs.
                    appMetadata.cachedCount = 0L;
                    appMetadata.cachedValue = null;
                    appMetadata.initTimestamp = initTime;
                    appMetadata.initialize();
                    core.metadata = appMetadata;
                    RecordKeeper recordKeeper = new RecordKeeper(core);
                    recordKeeper.initialize();
                    core.recordKeeper = recordKeeper;
                    MeasurementHost measurementHost = new MeasurementHost(core);
                    measurementHost.initialize();
                    core.measurementHost = measurementHost;
                    MeasurementUtils utils = core.utils;
                    // utils, prefs and metadata share the same guard: a second setup throws. Each
                    // successful setup increments core.initializedCount, and that count is later
                    // compared with core.expectedCount.
                    if (utils.initialized) {
                        throw new IllegalStateException("Can't initialize twice");
                    }
                    utils.setUpUtils();
                    ((MeasurementCore) utils.core).initializedCount.incrementAndGet();
                    utils.initialized = true;
                    MeasurementPrefs prefs = core.prefs;
                    if (prefs.initialized) {
                        throw new IllegalStateException("Can't initialize twice");
                    }
                    prefs.setUpPrefs();
                    ((MeasurementCore) prefs.core).initializedCount.incrementAndGet();
                    prefs.initialized = true;
                    // This is the same AppMetadata that was assigned to core above. It now
                    // receives its second setup stage.
                    AppMetadata metadata = core.metadata;
                    if (metadata.initialized) {
                        throw new IllegalStateException("Can't initialize twice");
                    }
                    metadata.setUpAppMetadata();
                    ((MeasurementCore) metadata.core).initializedCount.incrementAndGet();
                    metadata.initialized = true;
                    DiagnosticLog logger = core.logger;
                    MeasurementCore.requirePresent(logger);
                    Long version = 88000L;
                    LogChannel info = logger.info;
                    info.withValue(version, "App measurement initialized, version");
                    MeasurementCore.requirePresent(logger);
                    info.message("To enable debug logging run: adb shell setprop log.tag.FA VERBOSE");
                    String packageName = appMetadata.packageName();
                    // The debug-mode hint is logged only when core has no app id override.
                    // matchesDebugApp chooses between the enabled hint and the hint that shows how
                    // to enable it for this package.
                    boolean noAppIdOverride = TextUtils.isEmpty(core.appIdOverride);
                    MeasurementConfig config = core.config;
                    if (noAppIdOverride) {
                        String hint;
                        if (utils.matchesDebugApp(packageName, config.debugApp)) {
                            MeasurementCore.requirePresent(logger);
                            hint = "Faster debug mode event logging enabled. To disable, run:\n  adb shell setprop debug.firebase.analytics.app .none.";
                        } else {
                            MeasurementCore.requirePresent(logger);
                            hint = "To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app "
                                    + packageName;
                        }
                        info.message(hint);
                    }
                    MeasurementCore.requirePresent(logger);
                    logger.debug.message("Debug-level message logging enabled");
                    int expected = core.expectedCount;
                    AtomicInteger initializedCount = core.initializedCount;
                    // A mismatch is only logged, and startup continues. For example, an expected
                    // count of 4 with only 3 increments logs 4 and 3, and core.ready is still set
                    // below.
                    if (expected != initializedCount.get()) {
                        MeasurementCore.requirePresent(logger);
                        Integer expectedCount = core.expectedCount;
                        Integer actualCount = initializedCount.get();
                        logger.error.withValues(expectedCount, actualCount, "Not all components initialized");
                    }
                    core.ready = true;
                    com.google.android.gms.internal.measurement.e0_2 launchParams = initConfig.launchParams;
                    Scheduler workerScheduler = core.scheduler;
                    MeasurementCore.requirePresent(workerScheduler);
                    workerScheduler.assertOnWorkerThread();
                    k4_2.a();
                    // The receiver is registered only when the feature flag is on and
                    // receiverMode() equals 1. The register call is chosen by platform level, and
                    // the plain four-argument registerReceiver is used below API 26.
                    if (config.isFeatureEnabled(null, Flags.TRIGGER_RECEIVER)) {
                        MeasurementCore.requireReady(utils);
                        utils.checkOnWorkerThread();
                        if (utils.receiverMode() == 1L) {
                            utils.checkOnWorkerThread();
                            IntentFilter filter = new IntentFilter();
                            filter.addAction("com.google.android.gms.measurement.TRIGGERS_AVAILABLE");
                            MeasurementCore utilsCore = (MeasurementCore) utils.core;
                            AppReceiver receiver = new AppReceiver(0, utilsCore);
                            Context context = utilsCore.context;
                            if (Versions.hasNewReceiverApi()) {
                                NewerReceiverRegistrar.register(context, receiver, filter, null, null, 2);
                            } else if (Build.VERSION.SDK_INT >= 26) {
                                Api26ReceiverRegistrar.register(context, receiver, filter, null, null, 2);
                            } else {
                                context.registerReceiver(receiver, filter, null, null);
                            }
                            utils.getLog().debug.message("Registered app receiver");
                        }
                    }
                    // prefs must be ready before its stored consent is read. That consent stays
                    // the initial consent unless a default below replaces it.
                    MeasurementCore.requireReady(prefs);
                    ConsentState consent = prefs.consent();
                    i3_2.a();
                    Flag consentTypesFlag = Flags.CONSENT_STATE_TYPES;
                    boolean useStatusDefaults = config.isFeatureEnabled(null, consentTypesFlag);
                    ConsentType analyticsStorage = ConsentType.ANALYTICS_STORAGE;
                    ConsentStatus uninitialized = ConsentStatus.UNINITIALIZED;
                    long startTime = core.startTimeMillis;
                    AnalyticsComponent analytics = core.analytics;
                    int consentSource = consent.source;
                    ConsentState defaultConsent;
                    ConsentState resetConsent;
                    // Default consent comes from config defaults with source -10 when either
                    // default is set and prefs accept -10. Otherwise, when there is no gmp app id,
                    // it comes from the launch bundle with source 30. When there is a gmp app id
                    // and the stored source is 0, 10, 30 or 40, a consent with null values and
                    // source -10 is applied at once. For example, with a gmp app id, no config
                    // defaults and stored source 10, that reset is applied.
                    if (useStatusDefaults) {
                        ConsentStatus adStorage = config.consentDefault("google_analytics_default_allow_ad_storage");
                        ConsentStatus analyticsDefault = config.consentDefault("google_analytics_default_allow_analytics_storage");
                        // Either default is enough to build the map. A type left UNINITIALIZED is
                        // stored with that status.
                        if ((adStorage != uninitialized || analyticsDefault != uninitialized) && prefs.canApplyConsent(-10)) {
                            EnumMap map = new EnumMap<>(ConsentType.class);
                            map.put(ConsentType.AD_STORAGE, adStorage);
                            map.put(analyticsStorage, analyticsDefault);
                            defaultConsent = new ConsentState(map, -10);
                        } else if (TextUtils.isEmpty(core.appMetadata().gmpAppId())
                                || consentSource != 0 && consentSource != 30 && consentSource != 10 && consentSource != 30 && consentSource != 30 && consentSource != 40) {
                            Bundle consentBundle;
                            // The assignment inside the condition builds the bundle consent only
                            // after the earlier checks pass. It is kept only if prefs accept
                            // source 30 and hasSettings() is true.
                            if (!TextUtils.isEmpty(core.appMetadata().gmpAppId()) || launchParams == null || (consentBundle = launchParams.w) == null || !prefs.canApplyConsent(30)
                                    || !(defaultConsent = ConsentState.fromBundle(30, consentBundle)).hasSettings()) {
                                defaultConsent = null;
                            }
                        } else {
                            MeasurementCore.requireActive(analytics);
                            resetConsent = new ConsentState(null, null, -10);
                            // The reset is applied immediately with the flag set to false.
                            // defaultConsent stays null, so the block below applies no second
                            // consent.
                            analytics.applyConsent(resetConsent, startTime, false);
                            defaultConsent = null;
                        }
                    } else {
                        // This branch repeats the decision above with Boolean config defaults,
                        // where null means the default is not set.
                        Boolean adStorage = config.booleanFlag("google_analytics_default_allow_ad_storage");
                        Boolean analyticsDefault = config.booleanFlag("google_analytics_default_allow_analytics_storage");
                        if ((adStorage != null || analyticsDefault != null) && prefs.canApplyConsent(-10)) {
                            defaultConsent = new ConsentState(adStorage, analyticsDefault, -10);
                        } else if (TextUtils.isEmpty(core.appMetadata().gmpAppId())
                                || consentSource != 0 && consentSource != 30 && consentSource != 10 && consentSource != 30 && consentSource != 30 && consentSource != 40) {
                            Bundle consentBundle;
                            if (!TextUtils.isEmpty(core.appMetadata().gmpAppId()) || launchParams == null || (consentBundle = launchParams.w) == null || !prefs.canApplyConsent(30)
                                    || !(defaultConsent = ConsentState.fromBundle(30, consentBundle)).hasSettings()) {
                                defaultConsent = null;
                            }
                        } else {
                            MeasurementCore.requireActive(analytics);
                            resetConsent = new ConsentState(null, null, -10);
                            analytics.applyConsent(resetConsent, startTime, false);
                            defaultConsent = null;
                        }
                    }
                    // A chosen default is applied with the start time. It then replaces the stored
                    // consent as the value passed to setInitialConsent.
                    if (defaultConsent != null) {
                        MeasurementCore.requireActive(analytics);
                        analytics.applyConsent(defaultConsent, startTime, config.isFeatureEnabled(null, Flags.APPLY_CONSENT_IMMEDIATELY));
                        consent = defaultConsent;
                    }
                    MeasurementCore.requireActive(analytics);
                    analytics.setInitialConsent(consent);
                    prefs.checkOnWorkerThread();
                    // DMA defaults must outrank the source stored in dma_consent_settings. The
                    // labeled block ends as soon as the config default has been applied.
                    int dmaSource = DmaConsent.parse(prefs.preferences().getString("dma_consent_settings", null)).source;
                    i3_2.a();
                    dmaDefaults: {
                        DmaConsent dmaConsent;
                        Flag applyFlag;
                        if (config.isFeatureEnabled(null, consentTypesFlag)) {
                            ConsentStatus adUserData = config.consentDefault("google_analytics_default_allow_ad_user_data");
                            // The ad-user-data default is applied with source -10 only when
                            // isHigherPriority ranks -10 above the stored source.
                            if (adUserData != uninitialized && ConsentState.isHigherPriority(-10, dmaSource)) {
                                MeasurementCore.requireActive(analytics);
                                EnumMap map = new EnumMap<>(ConsentType.class);
                                map.put(ConsentType.AD_USER_DATA, adUserData);
                                analytics.applyDmaConsent(new DmaConsent(map, -10, null, null), config.isFeatureEnabled(null, Flags.APPLY_CONSENT_IMMEDIATELY));
                                break dmaDefaults;
                            }
                        } else {
                            Boolean adUserData = config.booleanFlag("google_analytics_default_allow_ad_user_data");
                            if (adUserData != null && ConsentState.isHigherPriority(-10, dmaSource)) {
                                MeasurementCore.requireActive(analytics);
                                dmaConsent = new DmaConsent(adUserData, -10, null, null);
                                applyFlag = Flags.APPLY_CONSENT_IMMEDIATELY;
                                analytics.applyDmaConsent(dmaConsent, config.isFeatureEnabled(null, applyFlag));
                                break dmaDefaults;
                            }
                        }
                        // Without a gmp app id, or when the stored DMA source is neither 0 nor 30,
                        // the launch-bundle DMA consent and the personalized-ads property are
                        // considered, each only if there is no gmp app id. Otherwise, for a stored
                        // source of 0 or 30 with a gmp app id, an empty DMA consent with source
                        // -10 is applied.
                        if (TextUtils.isEmpty(core.appMetadata().gmpAppId()) || dmaSource != 0 && dmaSource != 30) {
                            bundleConsent: {
                                if (TextUtils.isEmpty(core.appMetadata().gmpAppId()) && launchParams != null) {
                                    Bundle extras = launchParams.w;
                                    if (extras != null && ConsentState.isHigherPriority(30, dmaSource)) {
                                        // fromExtras builds the consent with source 30. The loop
                                        // leaves bundleConsent when it finds no status other than
                                        // UNINITIALIZED.
                                        DmaConsent fromExtras = DmaConsent.fromExtras(30, extras);
                                        Iterator iterator = fromExtras.statuses.values().iterator();
                                        // Applied only if at least one status is set.
                                        do {
                                            if (!iterator.hasNext()) {
                                                break bundleConsent;
                                            }
                                        } while ((ConsentStatus) iterator.next() == uninitialized);
                                        MeasurementCore.requireActive(analytics);
                                        analytics.applyDmaConsent(fromExtras, config.isFeatureEnabled(null, Flags.APPLY_CONSENT_IMMEDIATELY));
                                    }
                                }
                            }
                            if (TextUtils.isEmpty(core.appMetadata().gmpAppId()) && launchParams != null) {
                                Bundle extras = launchParams.w;
                                // The allow_personalized_ads user property is set from the bundle
                                // only while prefs hold no adsPersonalization value, so it never
                                // overwrites an existing one.
                                if (extras != null && prefs.adsPersonalization.get() == null) {
                                    Boolean personalized = DmaConsent.personalizedAdsFrom(extras);
                                    if (personalized != null) {
                                        MeasurementCore.requireActive(analytics);
                                        String value = personalized.toString();
                                        analytics.setUserProperty(launchParams.u, "allow_personalized_ads", value, false);
                                    }
                                }
                            }
                        } else {
                            MeasurementCore.requireActive(analytics);
                            dmaConsent = new DmaConsent((Boolean) null, -10, (Boolean) null, (String) null);
                            applyFlag = Flags.APPLY_CONSENT_IMMEDIATELY;
                            analytics.applyDmaConsent(dmaConsent, config.isFeatureEnabled(null, applyFlag));
                        }
                    }
                    ((L4_2) I4_2.r.get()).getClass();
                    // TCF handling runs when the feature is on and the config flag is unset or
                    // true. The listener and its task are created once and kept on analytics. The
                    // listener is registered on the default preferences, and updateTcfData() is
                    // then called.
                    if (config.isFeatureEnabled(null, Flags.TCF_SUPPORT)) {
                        Boolean tcfEnabled = config.booleanFlag("google_analytics_tcf_data_enabled");
                        if (tcfEnabled == null || tcfEnabled) {
                            MeasurementCore.requirePresent(logger);
                            logger.debug.message("TCF client enabled.");
                            MeasurementCore.requireActive(analytics);
                            analytics.checkOnWorkerThread();
                            analytics.getLog().debug.message("Register tcfPrefChangeListener.");
                            if (analytics.tcfListener == null) {
                                MeasurementCore analyticsCore = (MeasurementCore) analytics.core;
                                analytics.tcfTask = new TcfTask(analytics, analyticsCore, 1);
                                TcfListener listener = new TcfListener();
                                listener.analytics = analytics;
                                analytics.tcfListener = listener;
                            }
                            analytics.getPrefs().defaultPreferences().registerOnSharedPreferenceChangeListener(analytics.tcfListener);
                            MeasurementCore.requireActive(analytics);
                            analytics.updateTcfData();
                        }
                    }
                    LongPreference firstOpen = prefs.firstOpenTime;
                    // First-open time is written only while the stored value is 0, using core's
                    // start time. It is set again below when an app id change clears the
                    // preferences.
                    if (firstOpen.get() == 0L) {
                        MeasurementCore.requirePresent(logger);
                        Long firstOpenTime = startTime;
                        logger.verbose.withValue(firstOpenTime, "Persisting first open");
                        firstOpen.set(startTime);
                    }
                    MeasurementCore.requireActive(analytics);
                    ReferrerReporter referrerReporter = analytics.referrerReporter;
                    // The stored referrer state is cleared when the referrer API is available and
                    // shouldConnect() returns true.
                    if (referrerReporter.hasReferrerApi() && referrerReporter.shouldConnect()) {
                        MeasurementPrefs reporterPrefs = referrerReporter.measurement.prefs;
                        MeasurementCore.requireReady(reporterPrefs);
                        reporterPrefs.referrerState.set(null);
                    }
                    // When isMeasurementEnabled() is false, this block only diagnoses problems,
                    // and only if collection is enabled: missing permissions and manifest entries
                    // are logged, followed by an error that uploading is not possible. When it is
                    // true, stored ids are reconciled, collection may start, and the host receives
                    // the default event parameters.
                    setup: {
                        if (!core.isMeasurementEnabled()) {
                            if (core.isCollectionEnabled()) {
                                MeasurementCore.requireReady(utils);
                                if (!utils.hasPermission("android.permission.INTERNET")) {
                                    MeasurementCore.requirePresent(logger);
                                    logger.error.message("App is missing INTERNET permission");
                                }
                                if (!utils.hasPermission("android.permission.ACCESS_NETWORK_STATE")) {
                                    MeasurementCore.requirePresent(logger);
                                    logger.error.message("App is missing ACCESS_NETWORK_STATE permission");
                                }
                                Context context = core.context;
                                // The receiver and service checks are skipped for instant apps and
                                // when the config asks to skip manifest checks.
                                if (!PackageWrapper.forContext(context).isInstantApp() && !config.skipManifestChecks()) {
                                    if (!MeasurementUtils.isReceiverEnabled(context)) {
                                        MeasurementCore.requirePresent(logger);
                                        logger.error.message("AppMeasurementReceiver not registered/enabled");
                                    }
                                    if (!MeasurementUtils.isServiceEnabled(context)) {
                                        MeasurementCore.requirePresent(logger);
                                        logger.error.message("AppMeasurementService not registered/enabled");
                                    }
                                }
                                MeasurementCore.requirePresent(logger);
                                logger.error.message("Uploading is not possible. App measurement disabled");
                            }
                        } else {
                            boolean noGmpAppId = TextUtils.isEmpty(core.appMetadata().gmpAppId());
                            StringPreference cachedId = prefs.cachedId;
                            // storeIds is skipped only when both the gmp app id and the admob app
                            // id are empty.
                            storeIds: {
                                if (noGmpAppId) {
                                    AppMetadata current = core.appMetadata();
                                    current.checkInitialized();
                                    if (TextUtils.isEmpty(current.admobAppId)) {
                                        break storeIds;
                                    }
                                }
                                core.ensureInitialized();
                                String gmpAppId = core.appMetadata().gmpAppId();
                                prefs.checkOnWorkerThread();
                                String storedGmpAppId = prefs.preferences().getString("gmp_app_id", null);
                                AppMetadata current = core.appMetadata();
                                current.checkInitialized();
                                String admobAppId = current.admobAppId;
                                prefs.checkOnWorkerThread();
                                // When appIdChanged reports a change in either id, the preferences
                                // are wiped except for measurement_enabled. Local storage is then
                                // cleared, the host disconnects and reconnects, first-open is
                                // reset to this start time, and the cached id is dropped.
                                if (MeasurementUtils.appIdChanged(gmpAppId, storedGmpAppId, admobAppId, prefs.preferences().getString("admob_app_id", null))) {
                                    MeasurementCore.requirePresent(logger);
                                    logger.info.message("Rechecking which service to use due to a GMP App Id change");
                                    prefs.checkOnWorkerThread();
                                    prefs.checkOnWorkerThread();
                                    Boolean measurementEnabled;
                                    // measurement_enabled is read before clear() so it can be
                                    // written back afterwards. A key that was absent stays absent
                                    // rather than becoming true.
                                    if (prefs.preferences().contains("measurement_enabled")) {
                                        measurementEnabled = prefs.preferences().getBoolean("measurement_enabled", true);
                                    } else {
                                        measurementEnabled = null;
                                    }
                                    SharedPreferences.Editor editor = prefs.preferences().edit();
                                    editor.clear();
                                    editor.apply();
                                    if (measurementEnabled != null) {
                                        prefs.checkOnWorkerThread();
                                        SharedPreferences.Editor enabledEditor = prefs.preferences().edit();
                                        enabledEditor.putBoolean("measurement_enabled", measurementEnabled);
                                        enabledEditor.apply();
                                    }
                                    core.localStore().clear();
                                    core.measurementHost.disconnect();
                                    core.measurementHost.ensureConnected();
                                    firstOpen.set(startTime);
                                    cachedId.set(null);
                                }
                                // The current ids are stored on every pass through storeIds, so
                                // the next startup compares against them.
                                String newGmpAppId = core.appMetadata().gmpAppId();
                                prefs.checkOnWorkerThread();
                                SharedPreferences.Editor editor = prefs.preferences().edit();
                                editor.putString("gmp_app_id", newGmpAppId);
                                editor.apply();
                                AppMetadata latest = core.appMetadata();
                                latest.checkInitialized();
                                String newAdmobAppId = latest.admobAppId;
                                prefs.checkOnWorkerThread();
                                SharedPreferences.Editor admobEditor = prefs.preferences().edit();
                                admobEditor.putString("admob_app_id", newAdmobAppId);
                                admobEditor.apply();
                            }
                            // Without analytics-storage consent, the cached id is cleared before
                            // it is passed to analytics.
                            if (!prefs.consent().isGranted(analyticsStorage)) {
                                cachedId.set(null);
                            }
                            MeasurementCore.requireActive(analytics);
                            analytics.setCachedId(cachedId.get());
                            MeasurementCore.requireReady(utils);
                            // Loading the remote config class by name only tests whether it is
                            // present. When it is absent, any stored rollouts are cleared with a
                            // warning.
                            try {
                                ((MeasurementCore) utils.core).context.getClassLoader()
                                        .loadClass("com.google.firebase.remoteconfig.FirebaseRemoteConfig");
                            } catch (ClassNotFoundException e) {
                                StringPreference rollouts = prefs.rollouts;
                                if (!TextUtils.isEmpty(rollouts.get())) {
                                    MeasurementCore.requirePresent(logger);
                                    logger.warning.message("Remote config removed with active feature rollouts");
                                    rollouts.set(null);
                                }
                            }
                            // The rest of setup stops here when neither id is set, and execution
                            // continues at the trigger check after the block.
                            if (TextUtils.isEmpty(core.appMetadata().gmpAppId())) {
                                AppMetadata current = core.appMetadata();
                                current.checkInitialized();
                                if (TextUtils.isEmpty(current.admobAppId)) {
                                    break setup;
                                }
                            }
                            boolean collectionEnabled = core.isCollectionEnabled();
                            SharedPreferences storage = prefs.storage;
                            // deferred_analytics_collection is written only if it was never stored
                            // and the deactivated flag is not true. It stores the opposite of
                            // collectionEnabled, so true means collection is deferred.
                            if (storage == null || !storage.contains("deferred_analytics_collection")) {
                                Boolean deactivated = config.booleanFlag("firebase_analytics_collection_deactivated");
                                if (deactivated == null || !deactivated) {
                                    prefs.setDeferredCollection(!collectionEnabled);
                                }
                            }
                            if (collectionEnabled) {
                                MeasurementCore.requireActive(analytics);
                                analytics.startCollection();
                            }
                            SessionTracker sessionTracker = core.sessionTracker;
                            MeasurementCore.requireActive(sessionTracker);
                            sessionTracker.timer.reset();
                            // The AtomicReference is not kept, so nothing in this method reads
                            // what the request stores in it.
                            core.host().requestAppInstanceId(new AtomicReference<>());
                            MeasurementHost host = core.host();
                            Bundle defaultParams = prefs.defaultEventParams.read();
                            host.checkOnWorkerThread();
                            host.checkInitialized();
                            // The app record is built on the worker thread and passed to
                            // runOrQueue in a DefaultParamsTask, together with the default event
                            // parameters read from prefs.
                            AppRecord record = host.buildAppRecord(false);
                            host.runOrQueue(new DefaultParamsTask(host, record, defaultParams));
                        }
                    }
                    k4_2.a();
                    // Uses the same flag and receiverMode() checks as the receiver registration
                    // above. Here a TriggerTask is started on a new thread.
                    if (config.isFeatureEnabled(null, Flags.TRIGGER_RECEIVER)) {
                        MeasurementCore.requireReady(utils);
                        utils.checkOnWorkerThread();
                        if (utils.receiverMode() == 1L) {
                            MeasurementCore.requireActive(analytics);
                            TriggerTask triggerTask = new TriggerTask(0);
                            triggerTask.analytics = analytics;
                            new Thread(triggerTask).start();
                        }
                    }
                    // Marking prefs ready is the last step. It runs after every path through
                    // setup, including an exit from the setup block, but not after an exception.
                    prefs.readyFlag.mark(true);
                    return;
                }
            // Kind 3 runs on the processor. It deletes the conditional property in target when its
            // user property has no value and saves it otherwise. In both cases the app id must be
            // non-null, and nothing is stored when no AppRecord exists for that id.
            case 3:
                {
                    ServiceBinder binder = (ServiceBinder) source;
                    binder.processor.checkReady();
                    ConditionalProperty property = (ConditionalProperty) target;
                    Object value = property.userProperty.value();
                    DataProcessor processor = binder.processor;
                    processor.getClass();
                    if (value == null) {
                        String appId = property.appId;
                        Checks.checkNotNull(appId);
                        AppRecord record = processor.findApp(appId);
                        if (record != null) {
                            processor.deleteConditionalProperty(property, record);
                        }
                    } else {
                        String appId = property.appId;
                        Checks.checkNotNull(appId);
                        AppRecord record = processor.findApp(appId);
                        if (record != null) {
                            processor.saveConditionalProperty(property, record);
                        }
                    }
                    return;
                }
            // Kind 4 does nothing below API 30. Otherwise it queues each trigger from the list in
            // source unless prefs hold a timestamp at least as new for that source id, then calls
            // flushTriggers() even if nothing was queued. For example, with 500 stored for id 3, a
            // trigger at 500 is skipped and one at 501 is queued.
            case 4:
                {
                    AnalyticsComponent analytics = (AnalyticsComponent) target;
                    analytics.checkOnWorkerThread();
                    if (Build.VERSION.SDK_INT >= 30) {
                        SparseArray timestamps = analytics.getPrefs().triggerTimestamps();
                        for (TriggerUri trigger : (List<TriggerUri>) source) {
                            // Skip triggers already recorded with the same or a later timestamp.
                            if (timestamps.contains(trigger.sourceId) && (Long) timestamps.get(trigger.sourceId) >= trigger.timestamp) {
                                continue;
                            }
                            analytics.pendingTriggers().add(trigger);
                        }
                        analytics.flushTriggers();
                    }
                    return;
                }
            // Kind 5 stores the string in source as the cached value. App metadata is refreshed
            // only when a previous non-null value differs from the new one. For example, "a"
            // followed by "b", or "a" followed by null, triggers a refresh, while null followed by
            // "b" does not.
            case 5:
                {
                    Component component = (AnalyticsComponent) target;
                    AppMetadata metadata = ((MeasurementCore) component.core).appMetadata();
                    String previous = metadata.cachedValue;
                    String value = (String) source;
                    boolean changed = previous != null && !previous.equals(value);
                    metadata.cachedValue = value;
                    if (changed) {
                        ((MeasurementCore) component.core).appMetadata().refresh();
                    }
                    return;
                }
            // Kind 6 answers a session id request through the callback in target. The stored id is
            // returned only when the session-id feature is on, analytics storage is granted, the
            // session has not expired at the current time, and the stored id is non-zero.
            // Otherwise the callback receives null.
            case 6:
                {
                    AnalyticsComponent analytics = (AnalyticsComponent) source;
                    Component component = analytics.baseComponent();
                    ((u4_2) v4_2.r.get()).getClass();
                    MeasurementCore componentCore = (MeasurementCore) component.core;
                    DiagnosticLog log;
                    String message;
                    Long sessionId;
                    if (componentCore.config.isFeatureEnabled(null, Flags.SESSION_ID_API)) {
                        if (component.getPrefs().consent().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                            MeasurementPrefs prefs = component.getPrefs();
                            componentCore.clock.getClass();
                            if (!prefs.isSessionExpired(System.currentTimeMillis()) && component.getPrefs().sessionId.get() != 0L) {
                                sessionId = component.getPrefs().sessionId.get();
                            } else {
                                sessionId = null;
                            }
                        } else {
                            log = component.getLog();
                            message = "Analytics storage consent denied; will not get session id";
                            log.notice.message(message);
                            sessionId = null;
                        }
                    } else {
                        log = component.getLog();
                        message = "getSessionId has been disabled.";
                        log.notice.message(message);
                        sessionId = null;
                    }
                    MeasurementCore analyticsCore = (MeasurementCore) analytics.core;
                    com.google.android.gms.internal.measurement.X_2 callback = (com.google.android.gms.internal.measurement.X_2) target;
                    if (sessionId != null) {
                        MeasurementUtils utils = analyticsCore.utils;
                        MeasurementCore.requireReady(utils);
                        utils.returnLong(callback, sessionId);
                    } else {
                        // A null reply is sent straight to the callback. A RemoteException from
                        // that call is logged, not rethrown.
                        try {
                            callback.i(null);
                        } catch (RemoteException e) {
                            DiagnosticLog logger = analyticsCore.logger;
                            MeasurementCore.requirePresent(logger);
                            logger.error.withValue(e, "getSessionId failed with exception");
                        }
                    }
                    return;
                }
            // Kind 7 applies the Boolean in target as the measurement-enabled setting, with the
            // second argument fixed to true.
            case 7:
                ((AnalyticsComponent) source).setMeasurementEnabled((Boolean) target, true);
                return;
            // Kind 8 stores the DMA consent in target only when its source outranks the stored
            // source, and then forwards the settings through the host. A proposal with lower
            // precedence is logged with its source and dropped.
            case 8:
                {
                    Component component = (AnalyticsComponent) source;
                    MeasurementPrefs prefs = component.getPrefs();
                    prefs.checkOnWorkerThread();
                    prefs.checkOnWorkerThread();
                    DmaConsent stored = DmaConsent.parse(prefs.preferences().getString("dma_consent_settings", null));
                    DmaConsent proposed = (DmaConsent) target;
                    if (ConsentState.isHigherPriority(proposed.source, stored.source)) {
                        SharedPreferences.Editor editor = prefs.preferences().edit();
                        editor.putString("dma_consent_settings", proposed.serialized);
                        editor.apply();
                        MeasurementCore componentCore = (MeasurementCore) component.core;
                        if (componentCore.config.isFeatureEnabled(null, Flags.DMA_CONSENT_FORWARDING)) {
                            MeasurementHost host = componentCore.host();
                            host.checkOnWorkerThread();
                            host.checkInitialized();
                            // With forwarding enabled, a HostTask is queued when the host does not
                            // use the remote service or the service version is at least 241200. In
                            // every other case, forwarding off included,
                            // sendConsentSettings(false) is called directly.
                            if (!host.usesRemoteService() || host.getUtils().serviceVersion() >= 241200) {
                                MeasurementHost activeHost = componentCore.host();
                                activeHost.checkOnWorkerThread();
                                activeHost.checkInitialized();
                                HostTask task = new HostTask(1);
                                task.host = activeHost;
                                activeHost.runOrQueue(task);
                                return;
                            }
                        }
                        componentCore.host().sendConsentSettings(false);
                    } else {
                        DiagnosticLog log = component.getLog();
                        Integer proposedSource = proposed.source;
                        log.info.withValue(proposedSource, "Lower precedence consent source ignored, proposed source");
                    }
                    return;
                }
            // Kind 9 installs the interceptor in target on analytics. Replacing a different
            // interceptor that is already set fails checkState. Setting the same one again is
            // accepted, and passing null clears the field without any check.
            case 9:
                {
                    AnalyticsComponent analytics = ((AppMeasurementDynamiteService) source).a.analytics;
                    MeasurementCore.requireActive(analytics);
                    analytics.checkOnWorkerThread();
                    analytics.checkInitialized();
                    com.google.android.gms.internal.measurement.J1_2 interceptor = (com.google.android.gms.internal.measurement.J1_2) target;
                    if (interceptor != null) {
                        com.google.android.gms.internal.measurement.J1_2 current = analytics.interceptor;
                        if (interceptor != current) {
                            Checks.checkState("EventInterceptor already set.", current == null);
                        }
                    }
                    analytics.interceptor = interceptor;
                    return;
                }
            case 10:
                sendCurrentScreen();
                return;
            // Kind 11 runs only while the host still holds a service: it drops the service, logs
            // the component name in target, and reconnects. A repeated run after the service is
            // already null does nothing.
            case 11:
                {
                    MeasurementHost host = ((HostConnection) source).host;
                    host.checkOnWorkerThread();
                    if (host.service != null) {
                        host.service = null;
                        host.getLog().verbose.withValue((ComponentName) target, "Disconnected from device MeasurementService");
                        host.checkOnWorkerThread();
                        host.ensureConnected();
                    }
                    return;
                }
            // Kind 12 appends the runnable in source to the processor's pending list, creating the
            // list the first time, and then processes the queue on the worker thread.
            case 12:
                {
                    DataProcessor processor = (DataProcessor) target;
                    processor.checkReady();
                    processor.scheduler().assertOnWorkerThread();
                    if (processor.pendingTasks == null) {
                        processor.pendingTasks = new ArrayList<>();
                    }
                    processor.pendingTasks.add((Runnable) source);
                    processor.processQueue();
                    return;
                }
            case 13:
                storeTrackedObject();
                return;
            case 14:
                unregisterCallbacks();
                return;
            case 15:
                invokePerformStop();
                return;
            case 16:
                completeFromContinuation();
                return;
            case 17:
                chainContinuationTask();
                return;
            case 18:
                notifyCompleteListener();
                return;
            case 19:
                notifyFailureListener();
                return;
            case 20:
                notifySuccessListener();
                return;
            case 21:
                chainSuccessContinuation();
                return;
            case 22:
                runCallable();
                return;
            case 23:
                continueSettling();
                return;
            case 24:
                deliverTypeface();
                return;
            case 25:
                acceptValue();
                return;
            case 26:
                resumeWithFutureResult();
                return;
            case 27:
                failExpeditedWork();
                return;
            case 28:
                startWork();
                return;
            // Any other kind collects the finished work result from the runner's future. target is
            // a description used only in log messages. A null result is logged as a failure and
            // leaves runner.result unchanged.
            default:
                {
                    String workDescription = (String) target;
                    WorkRunner runner = (WorkRunner) source;
                    try {
                        WorkResult result = (WorkResult) runner.future.get();
                        if (result == null) {
                            WorkLogger.get().error(WorkRunner.TAG, runner.spec.workerClassName + " returned a null result. Treating it as a failure.");
                            return;
                        }
                        WorkLogger.get().debug(WorkRunner.TAG, runner.spec.workerClassName + " returned a " + result + ".");
                        runner.result = result;
                        return;
                    } catch (CancellationException e) {
                        WorkLogger logger = WorkLogger.get();
                        String tag = WorkRunner.TAG;
                        String message = workDescription + " was cancelled";
                        // The cancellation is logged at info level only when the logger's minimum
                        // level is at most 4, the value of Log.INFO.
                        if (logger.minimumLevel <= 4) {
                            Log.i(tag, message, e);
                        }
                    } catch (InterruptedException | ExecutionException e) {
                        WorkLogger.get().errorWithCause(WorkRunner.TAG, workDescription + " failed because it threw an exception/error", e);
                        return;
                    } finally {
                        // finish() runs after every outcome, including the early returns for a
                        // null result, a stored result and a failure.
                        runner.finish();
                    }
                    return;
                }
        }
    }

    /**
     * Builds a kind 1 job, with the referrer service binder as target and the connection as
     * source.
     */
    public TrailerLoader(ReferrerConnection connection, com.google.android.gms.internal.measurement.J_2 referrerService, ServiceConnection serviceConnection) {
        kind = 1;
        target = referrerService;
        source = connection;
    }

    /**
     * Builds the kind 23 settling job. Because the job reposts itself, one instance drives the
     * whole settle on this view.
     */
    public TrailerLoader(SwipeDismissBehavior behavior, View view, boolean flag) {
        kind = 23;
        source = behavior;
        target = view;
    }

    /**
     * General constructor. source comes first here, while the four-argument form below takes
     * target first.
     */
    public TrailerLoader(Object source, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.source = source;
    }

    /**
     * Same as the three-argument form, but target comes first in the argument order.
     */
    public TrailerLoader(Object target, Object source, int kind, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.source = source;
    }
}
