/*
 * Bundles many unrelated helpers behind one class. The int kind chosen by a constructor decides
 * what the two untyped slots first and second hold, and the instance methods cast those slots to
 * the types they need, so a method fails with ClassCastException on an instance whose slots hold
 * other types. Its roles include view-holder record bookkeeping, reference-counted lock release,
 * ordered registration groups, work-dependency queries, update and password dialogs, download and
 * encrypted storage of streams, and delegation of action-mode and encoder callbacks. The static
 * methods build multipart form request bodies and the AES cipher used for stored downloads.
 */
package app.api;

import K1.o0_2;

import R.H_2;
import R.V_2;
import R.f0_2;

import X6.u0_2;

import android.animation.Animator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.util.Base64;
import android.util.SparseIntArray;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.WorkDatabase;

import com.google.android.gms.internal.measurement.C_2;
import com.google.android.gms.internal.measurement.J1_2;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonIOException;
import com.google.gson.JsonObject;

import h4.J_2;
import h4.d0_2;

import i.B_2;

import j3.D_2;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import okio.BufferedSource;

import network.NetworkUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.WeakHashMap;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import constants.AppConstants;
import database.DatabaseHelper;
import app.interfaces.ItemClickListener;
import app.interfaces.LoginListener;
import app.model.StreamItem;
import app.welmetro.ui.CategoriesTask;
import app.welmetro.ui.MultiClickListener;
import app.tasks.MultiLoadTask;
import app.ui.listeners.ActionClickListener;
import app.ui.listeners.FlagClickListener;
import app.ui.listeners.PasswordChangeClickListener;

import lantevik.welmetro.R;
import lantevik.welmetro.activity.SplashActivity;
import lantevik.welmetro.activity.DownloadService;
import lantevik.welmetro.activity.InterstitialActivity;
import lantevik.welmetro.activity.SettingActivity;
import lantevik.welmetro.activity.UI.PlaylistActivity;
import lantevik.welmetro.activity.UsersListActivity;

import dialog.ChannelSelectDialog;
import toast.ToastUtils;

/**
 * Holds two values whose meaning depends on {@code kind}.
 */
public final class TaskController implements L0.q_2, C_2, m.a_2, LoginListener, p2.j {

    public static TaskController instance;
    /**
     * Records which constructor set up first and second; only toString reads it, and only kind 10
     * changes its output.
     */
    public final int kind;
    /**
     * Untyped slots whose contents depend on the constructor; the (int, boolean) constructor
     * leaves both null, and several single-argument constructors leave one of them null.
     */
    public Object first;
    public Object second;

    public TaskController(int kind) {
        this.kind = kind;
        // Kind 5 backs the view-holder record methods (setCallback, takeCallback, removeEntry,
        // unmarkPending), kind 21 backs releaseLock, and the default list-and-map pair backs
        // getOrCreateGroup and findMatchingTypes.
        switch (kind) {
            case 5:
                this.first = new u.j();
                this.second = new u.i_2();
                return;
            case 12:
                this.first = new AtomicLong();
                this.second = new AtomicLong();
                return;
            case 18:
                this.first = new HashMap();
                this.second = new HashMap();
                return;
            case 21:
                this.first = new HashMap();
                this.second = new D2.a_2(1);
                return;
            default:
                this.first = new ArrayList();
                this.second = new HashMap();
                return;
        }
    }

    /**
     * Leaves first and second null; the boolean only picks this overload and is not stored.
     */
    public TaskController(int kind, boolean marker) {
        this.kind = kind;
    }

    /**
     * Kind 3 stores the result of J_2.u applied to source in second, not the source itself.
     */
    public TaskController(D0.H_2 first, d0_2 source) {
        this.kind = 3;
        this.first = first;
        this.second = J_2.u(source);
    }

    /**
     * Argument order is second, kind, first, unlike the four-argument overload, which takes first,
     * second, kind, marker; swapping them silently stores the objects in the wrong slots.
     */
    public TaskController(Object second, int kind, Object first) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * marker is ignored; both objects are stored exactly as given.
     */
    public TaskController(Object first, Object second, int kind, boolean marker) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * The future is passed to a.a_2.l with the label "future" before being stored; stop() later
     * casts both slots back to these types.
     */
    public TaskController(u0_2 first, ScheduledFuture second) {
        this.kind = 8;
        this.first = first;
        a.a_2.l(second, "future");
        this.second = second;
    }

    /**
     * Kind 9 holds exactly one of an Animator (in second) or an Animation (in first); the other
     * slot is null, so a reader must test which one is set.
     */
    public TaskController(Animator second) {
        this.kind = 9;
        this.first = null;
        this.second = second;
    }

    public TaskController(Animation first) {
        this.kind = 9;
        this.first = first;
        this.second = null;
    }

    /**
     * Kind 22 keeps only a Context in first, as read by buildReportRequest, startDownload and
     * onItemClicked; second stays null here.
     */
    public TaskController(Context first) {
        this.kind = 22;
        this.first = first;
    }

    /**
     * Kind 10 stores field r of the argument as first, which toString prints as the url, and wraps
     * field s in a P0.J_2 for second.
     */
    public TaskController(J1_2 first) {
        this.kind = 10;
        this.first = (c7.a_2) first.r;
        E2.d_2 value = (E2.d_2) first.s;
        this.second = new P0.J_2(value);
    }

    /**
     * Kind 0 pairs the WorkDatabase with a DependencyAdapter over it; getDependentWorkIds and
     * hasCompletedPrerequisites query through first.
     */
    public TaskController(WorkDatabase first) {
        this.kind = 0;
        this.first = first;
        this.second = new DependencyAdapter(first, 0);
    }

    /**
     * Kind 15 starts with an empty SparseIntArray cache that resolveId fills; the g3.f_2 is passed
     * to D_2.i before being stored and is what computes uncached entries.
     */
    public TaskController(g3.f_2 second) {
        this.kind = 15;
        this.first = new SparseIntArray();
        D_2.i(second);
        this.second = second;
    }

    /**
     * Kind 19 stores only the box that setInsetBounds updates; first stays null.
     */
    public TaskController(t.a_2 second) {
        this.kind = 19;
        this.second = second;
    }

    /**
     * Kind 17 builds and shows a non-cancellable update dialog at once, keeping the Dialog in
     * first and the callback in second, which onDialogResult reads later. The later and close
     * buttons share FlagClickListener with flags 0 and 1, and update-now gets MultiClickListener
     * with code 18 and the activity.
     */
    public TaskController(Activity activity, b0.a_2 callback) {
        this.kind = 17;
        this.second = callback;
        Dialog dialog = new Dialog(activity);
        this.first = dialog;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_update);
        dialog.setCancelable(false);
        ((TextView) dialog.findViewById(R.id.tv_update_message)).setText(AppConstants.dialogText);
        dialog.findViewById(R.id.btn_update_later).setOnClickListener(new FlagClickListener(this, 0));
        dialog.findViewById(R.id.btn_update_close).setOnClickListener(new FlagClickListener(this, 1));
        dialog.findViewById(R.id.btn_update_now).setOnClickListener(new MultiClickListener(this, 18, activity));
        Window window = dialog.getWindow();
        // requireNonNull fails immediately with NullPointerException if the dialog has no window,
        // before any window attribute is touched.
        Objects.requireNonNull(window);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationPopup;
        dialog.show();
        Window window1 = dialog.getWindow();
        Objects.requireNonNull(window1);
        // Applied after show(), so the shown dialog spans the full width and takes its content's
        // height.
        window1.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Kind 16 shows the password-change dialog immediately, keeping the settings helper in first
     * and the Dialog in second, which dismissDialog reads.
     */
    public TaskController(SettingActivity activity) {
        this.kind = 16;
        ChannelSelectDialog sharedPref = new ChannelSelectDialog(activity);
        this.first = sharedPref;
        Dialog dialog = new Dialog(activity);
        this.second = dialog;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_change_password);
        dialog.findViewById(R.id.btn_password_close).setOnClickListener(new ActionClickListener(this, 0));
        dialog.findViewById(R.id.btn_password_cancel).setOnClickListener(new ActionClickListener(this, 1));
        EditText currentPassword = (EditText) dialog.findViewById(R.id.et_current_password);
        EditText newPassword = (EditText) dialog.findViewById(R.id.et_new_password);
        EditText confirmPassword = (EditText) dialog.findViewById(R.id.et_confirm_password);
        // The current-password field is hidden while getAdultPassword() is empty and shown once a
        // password is stored.
        currentPassword.setVisibility(sharedPref.getAdultPassword().isEmpty() ? View.GONE : View.VISIBLE);
        // The save listener receives all three fields and the activity, so checking and storing
        // the new password happen in PasswordChangeClickListener, not here.
        dialog.findViewById(R.id.btn_password_save).setOnClickListener(
                new PasswordChangeClickListener(this, currentPassword, activity, newPassword, confirmPassword));
        Window window = dialog.getWindow();
        Objects.requireNonNull(window);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationPopup;
        dialog.show();
        Window window1 = dialog.getWindow();
        Objects.requireNonNull(window1);
        window1.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Adds username, password, action and then one caller-named field, in that order; key "x" with
     * value "1" yields four fields ending in x=1.
     */
    public static RequestBody createActionRequest(String action, String key, String value, String username, String password) {
        ChannelSelectDialog request = new ChannelSelectDialog();
        request.setType(MultipartBody.FORM);
        request.addFormField("username", username);
        request.addFormField("password", password);
        request.addFormField("action", action);
        request.addFormField(key, value);
        return request.buildBody();
    }

    @Override
    public c5.n_2 k(com.google.android.gms.internal.measurement.o_2 values) {
        // Calls k() on the c5.n_2 in first and passes values to p under the String held in second,
        // returning that result rather than first.
        c5.n_2 request = ((c5.n_2) this.first).k();
        request.p((String) this.second, values);
        return request;
    }

    /**
     * Same form as createLoginRequest without the action field.
     */
    public static RequestBody createCredentialsRequest(String username, String password) {
        ChannelSelectDialog request = new ChannelSelectDialog();
        request.setType(MultipartBody.FORM);
        request.addFormField("username", username);
        request.addFormField("password", password);
        return request.buildBody();
    }

    public static RequestBody createLoginRequest(String action, String username, String password) {
        ChannelSelectDialog request = new ChannelSelectDialog();
        request.setType(MultipartBody.FORM);
        request.addFormField("username", username);
        request.addFormField("password", password);
        request.addFormField("action", action);
        return request.buildBody();
    }

    @Override
    public boolean p(Object resource, File file, p2.g_2 options) {
        // Unwraps the resource's BitmapDrawable into its Bitmap and pairs it with the t2.a_2 in
        // first as a z2.c_2, then lets the encoder in second write it; a drawable of another class
        // fails with ClassCastException.
        return ((p2.j) this.second).p(new z2.c_2(((BitmapDrawable) ((s2.B_2) resource).get()).getBitmap(), (t2.a_2) this.first), file, options);
    }

    public void stop() {
        // Sets flag r on the u0_2 before cancelling; cancel(false) does not interrupt a run that
        // has already started.
        u0_2 pendingFuture = (u0_2) this.first;
        pendingFuture.r = true;
        ((ScheduledFuture) this.second).cancel(false);
    }

    /**
     * Obtains a record from o0_2.a() when the holder has none, then stores info in c and sets bit
     * 8, the bit takeCallback clears when asked for flag 8.
     */
    public void setCallback(RecyclerView.ViewHolder holder, RecyclerView.ItemAnimator.ItemHolderInfo info) {
        u.j map = (u.j) this.first;
        o0_2 infoRecord = (o0_2) map.getOrDefault(holder, null);

        if (infoRecord == null) {
            infoRecord = o0_2.a();
            map.put(holder, infoRecord);
        }

        infoRecord.c = info;
        infoRecord.a |= 8;
    }

    /**
     * Stores the raw rectangle in box.t, then hands on each edge offset by the matching edge of
     * box.s_3; with s_3.left 2 and layout 4, the left value passed to t.a_2.a is 6.
     */
    public void setInsetBounds(int layout, int index, int right, int bottom) {
        t.a_2 box = (t.a_2) this.second;
        Rect rect = box.t;
        rect.set(layout, index, right, bottom);
        Rect boxRect = box.s_3;
        t.a_2.a(box, layout + boxRect.left, index + boxRect.top, right + boxRect.right, bottom + boxRect.bottom);
    }

    /**
     * flag selects which stored info is taken: 4 returns b, 8 returns c, and any other flag whose
     * bits are set in the record throws IllegalArgumentException. The result is null when the
     * holder has no record or the bit is not set.
     */
    public RecyclerView.ItemAnimator.ItemHolderInfo takeCallback(RecyclerView.ViewHolder item, int flag) {
        u.j map = (u.j) this.first;
        RecyclerView.ItemAnimator.ItemHolderInfo callback = null;
        int index = map.e(item);
        if (index >= 0) {
            o0_2 infoRecord = (o0_2) map.l(index);
            if (infoRecord != null) {
                int flags = infoRecord.a;
                if ((flags & flag) != 0) {
                    // The bit is cleared before the info is read, so each stored info is handed
                    // out at most once per set.
                    int newFlags = flags & ~flag;
                    infoRecord.a = newFlags;
                    if (flag == 4) {
                        callback = infoRecord.b;
                    } else if (flag == 8) {
                        callback = infoRecord.c;
                    } else {
                        throw new IllegalArgumentException("Must provide flag PRE or POST");
                    }
                    // 0xc masks bits 4 and 8; once neither remains, the record leaves the map, is
                    // cleared and is passed to o0_2.d.q, even if bit 1 is still set. For flags 12,
                    // taking 4 leaves 8 and keeps the record; taking 8 next leaves 0 and frees it.
                    if ((newFlags & 0xc) == 0) {
                        map.j(index);
                        infoRecord.a = 0;
                        infoRecord.b = null;
                        infoRecord.c = null;
                        o0_2.d.q(infoRecord);
                    }
                }
            }
        }
        return callback;
    }

    @Override
    public Object d(Uri dataProvider, p0.j loadOptions) throws IOException {
        // Loading is delegated to the loader in first; the list in second is applied through the
        // result's a method only when it is non-null and non-empty.
        C0.a_2 loaderResult = (C0.a_2) ((L0.q_2) this.first).d(dataProvider, loadOptions);
        List transformations = (List) this.second;

        if (transformations != null && !transformations.isEmpty()) {
            return (C0.a_2) loaderResult.a(transformations);
        }
        return loaderResult;
    }

    public void removeEntry(RecyclerView.ViewHolder item) {
        u.i_2 keyList = (u.i_2) this.second;
        // Scans second from its last index down to 0 for the holder by identity; the
        // last-positioned match has its slot replaced by u.i_2.u_3 unless it already holds it, and
        // q is set, instead of shifting entries.
        int i = keyList.g() - 1;
        while (true) {
            if (i < 0) {
                break;
            } else if (item == keyList.h(i)) {
                Object[] objArray = keyList.s;
                Object obj = objArray[i];
                Object tombstone = u.i_2.u_3;
                if (obj != tombstone) {
                    objArray[i] = tombstone;
                    keyList.q = true;
                }
                break;
            } else {
                i--;
            }
        }
        // The record in first is removed whether or not the scan found the holder; a removed
        // record has all fields reset before o0_2.d.q receives it.
        o0_2 infoRecord4 = (o0_2) ((u.j) this.first).remove(item);
        if (infoRecord4 != null) {
            infoRecord4.a = 0;
            infoRecord4.b = null;
            infoRecord4.c = null;
            o0_2.d.q(infoRecord4);
        }
    }

    /**
     * Clears only bit 1, leaving bits 4 and 8 and the record in place; a holder with no record is
     * ignored.
     */
    public void unmarkPending(RecyclerView.ViewHolder view) {
        o0_2 infoRecord = (o0_2) ((u.j) this.first).getOrDefault(view, null);
        if (infoRecord == null) {
            return;
        }
        infoRecord.a &= ~1;
    }

    public Boolean onBackKey(KeyEvent keyEvent) {
        // Three outcomes: null for any event other than a back-key release, true after the
        // listener in second is called with the ViewGroup in first, and false when no listener is
        // set.
        if (keyEvent == null || keyEvent.getKeyCode() != KeyEvent.KEYCODE_BACK || keyEvent.getAction() != KeyEvent.ACTION_UP) return null;

        View.OnClickListener listener = (View.OnClickListener) this.second;
        if (listener != null) {
            listener.onClick((ViewGroup) this.first);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Drops one holder of the keyed lock: the count in b is decremented under this object's
     * monitor, and at zero the entry is removed from the map and handed to the D2.a_2 in second.
     * The lock is unlocked only after the synchronized block ends, so this method never holds the
     * monitor while unlocking.
     */
    public void releaseLock(String str) {
        u2.c_2 lock;
        synchronized (this) {
            lock = (u2.c_2) ((HashMap) this.first).get(str);
            a.a_2.m(lock, "Argument must not be null");
            int count = lock.b;
            // A count below 1 throws before anything is changed, so a release without a matching
            // hold leaves the map untouched.
            if (count < 1) {
                throw new IllegalStateException("Cannot release a lock that is not held, safeKey: " + str + ", interestedThreads: " + lock.b);
            }
            lock.b = count - 1;
            if (count - 1 == 0) {
                u2.c_2 lock2 = (u2.c_2) ((HashMap) this.first).remove(str);

                // Removal must return the same object that was decremented; a different one
                // throws, with the key already gone from the map.
                if (lock2.equals(lock)) {
                    ((D2.a_2) this.second).b(lock2);
                } else {
                    throw new IllegalStateException("Removed the wrong lock, expected to remove: " + lock + ", but actually removed: " + lock2 + ", safeKey: " + str);
                }
            }
        }
        // Runs for every successful release, including those that keep the entry because other
        // holders remain.
        lock.a.unlock();
    }

    /**
     * Shows the progress dialog of the UsersListActivity kept in second; onLoginResult dismisses
     * it.
     */
    @Override
    public void showLoading() {
        ((UsersListActivity) this.second).progressDialog.show();

    }

    @Override
    public void onLoginResult(String result, ArrayList list) {
        // The progress dialog is dismissed first in every case; when the activity is finishing,
        // nothing else happens.
        UsersListActivity usersListActivity = (UsersListActivity) this.second;
        usersListActivity.progressDialog.dismiss();
        if (!usersListActivity.isFinishing()) {
            // Only the result string "1" counts as success; any other value shows the generic
            // error toast.
            if (result.equals("1")) {
                if (list.isEmpty()) {
                    Toast.makeText(usersListActivity, usersListActivity.getString(R.string.msg_no_data), Toast.LENGTH_SHORT).show();
                } else {
                    SharedPreferences.Editor editor = usersListActivity.getSharedPreferences("json_welmetro", Context.MODE_PRIVATE).edit();
                    GsonBuilder gsonBuilder = new GsonBuilder();
                    gsonBuilder.setDateFormat("yyyy-MM-dd' 'HH:mm:ss");
                    Gson gson = gsonBuilder.create();
                    // Serializes with the list's runtime class as the type; the JSON is stored as
                    // json_playlist in a private preferences file before PlaylistActivity starts
                    // with FLAG_ACTIVITY_CLEAR_TOP and this activity finishes.
                    Class<?> listType = list.getClass();
                    StringWriter str = new StringWriter();
                    try {
                        gson.toJson(list, listType, gson.newJsonWriter(str));
                        editor.putString("json_playlist", str.toString());
                        editor.apply();
                        Toast.makeText(usersListActivity, "Login successfully.", Toast.LENGTH_SHORT).show();
                        ChannelSelectDialog sharedPref = usersListActivity.sharedPref;
                        sharedPref.setLoginType("playlist");
                        // The stored name is the String held in first.
                        usersListActivity.sharedPref.setAnyName((String) this.first);
                        Intent playlistIntent = new Intent(usersListActivity, PlaylistActivity.class);
                        playlistIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        usersListActivity.startActivity(playlistIntent);
                        usersListActivity.finish();
                    } catch (IOException exception) {
                        throw new JsonIOException(exception);
                    }

                }
            } else {
                ToastUtils.show(usersListActivity, usersListActivity.getString(R.string.err_generic), Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * Packs the request into a JSON object, Base64-encodes it and sends it as the single form
     * field data. Only post_report and get_device_user add fields; for get_device_user the
     * userPass argument is sent as device_id, and any other name carries only helper_name and
     * application_id.
     */
    public RequestBody buildReportRequest(String helperName, String reportTitle, String reportMessage, String userName, String userPass) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setDateFormat("yyyy-MM-dd' 'HH:mm:ss");
        Gson gson = gsonBuilder.create();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("helper_name", helperName);
        jsonObject.addProperty("application_id", ((Context) this.first).getPackageName());

        if ("post_report".equals(helperName)) {
            jsonObject.addProperty("user_name", userName);
            jsonObject.addProperty("user_pass", userPass);
            jsonObject.addProperty("report_title", reportTitle);
            jsonObject.addProperty("report_msg", reportMessage);
        } else if ("get_device_user".equals(helperName)) {
            jsonObject.addProperty("device_id", userPass);
        }

        ChannelSelectDialog dataConverter = new ChannelSelectDialog();
        dataConverter.setType(MultipartBody.FORM);
        // Flag 0 is Base64.DEFAULT, which inserts line breaks into long output; the JSON bytes
        // come from the platform default charset.
        byte[] strBytes = Base64.encode(jsonObject.toString().getBytes(), 0);
        dataConverter.addFormField("data", new String(strBytes));

        return dataConverter.buildBody();
    }

    public void startDownload(StreamItem streamItem) {
        Context context = (Context) this.first;
        // Files go into a temp folder under the app's external files directory, which is created
        // on first use.
        File folder = new File(context.getExternalFilesDir("").getAbsolutePath() + File.separator + "/temp");
        if (!folder.exists()) {
            folder.mkdirs();
        }
        Random random = new Random();
        String timestamp = String.valueOf(System.currentTimeMillis());
        // The name is a random number from 0 to 999998, then five timestamp digits, then the
        // container suffix; a timestamp ending in 567890 contributes 56789.
        String sub = timestamp.substring(timestamp.length() - 6, timestamp.length() - 1);
        int randomNum = random.nextInt(999999);
        File file = new File(folder, randomNum + sub + n5.l_2.q(streamItem.container));
        Boolean bool = Boolean.FALSE;
        DatabaseHelper dbHelper = new DatabaseHelper(context);
        // Boolean.FALSE.equals means only an explicit FALSE starts a download; a null answer from
        // isDownloaded takes the already-downloaded branch.
        if (bool.equals(dbHelper.isDownloaded(streamItem.streamId, n5.l_2.q(streamItem.container)))) {
            if (DownloadService.instance == null) {
                DownloadService.instance = new DownloadService();
            }
            Intent downloadServiceIntent;
            String downloadUrl;
            // START is sent when the service's queue is empty and ADD when it already holds items;
            // both intents carry the same extras.
            if (bool.equals(!DownloadService.downloadQueue.isEmpty())) {
                downloadServiceIntent = new Intent(context, DownloadService.class);
                downloadServiceIntent.setAction("com.mydownload.action.START");
                downloadUrl = streamItem.downloadUrl;
            } else {
                downloadServiceIntent = new Intent(context, DownloadService.class);
                downloadServiceIntent.setAction("com.mydownload.action.ADD");
                downloadUrl = streamItem.downloadUrl;
            }

            downloadServiceIntent.putExtra("downloadUrl", downloadUrl);
            downloadServiceIntent.putExtra("file_path", folder.toString());
            downloadServiceIntent.putExtra("file_name", file.getName());
            downloadServiceIntent.putExtra("file_container", n5.l_2.q(streamItem.container));
            downloadServiceIntent.putExtra("item", streamItem);
            context.startService(downloadServiceIntent);

        } else {
            Toast.makeText(context, context.getResources().getString(R.string.msg_already_downloaded), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A second call does nothing because isShowing is then false.
     */
    public void dismissDialog() {
        Dialog dialog = (Dialog) this.second;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Dismisses the update dialog in first, then calls onDialogDismissed on the SplashActivity
     * held in the callback's r only when result is not TRUE; null counts as not confirmed.
     */
    public void onDialogResult(Boolean result) {
        Dialog dialog = (Dialog) this.first;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        boolean confirmed = Boolean.TRUE.equals(result);
        b0.a_2 callback = (b0.a_2) this.second;
        if (!confirmed) {
            ((SplashActivity) callback.r).onDialogDismissed();
        }
    }

    @Override
    public int w(p2.g_2 file) {
        // The encode strategy is decided entirely by the encoder in second.
        return ((p2.j) this.second).w(file);
    }

    /**
     * The AES/CTR cipher of the downloaded files, with their key and IV: ENCRYPT_MODE to store a
     * download, DECRYPT_MODE to play it.
     */
    public static Cipher downloadCipher(int mode) throws Exception {
        // CTR mode with NoPadding keeps the output the same length as the input, so a stored file
        // is exactly as long as the download.
        Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
        // Arrays.copyOf truncates or zero-pads the key bytes to exactly 16, giving an AES-128 key.
        byte[] KEY = java.util.Arrays.copyOf("YOUR_ENCRYPTION_KEY".getBytes(), 16);
        byte[] IV = "nstencryptiv1234".getBytes();
        cipher.init(mode, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
        return cipher;
    }

    /**
     * Copies the stream into a file next to the given path, encrypted with AES/CTR.
     */
    public void encryptToFile(String path, BufferedSource output, StreamItem item) {
        try {
            File file;
            // Appends the container suffix, then cuts everything from the last dot of the absolute
            // path; for example "/d/42" plus ".ts" is cut back to "/d/42". A path whose only dot
            // is at index 0, or with none, is used whole.
            String filePath = new File(path.concat(n5.l_2.q(item.container))).getAbsolutePath();
            String pathWithoutExtension = "";
            int extIndex = filePath.lastIndexOf('.');
            if (extIndex > 0) {
                pathWithoutExtension = filePath.substring(0, extIndex) + pathWithoutExtension;
            } else {
                pathWithoutExtension = filePath + pathWithoutExtension;
            }
            file = new File(pathWithoutExtension);
            String name = file.getName();
            // item.fileName gets the file name with the suffix text removed, and the same string
            // is passed to MultiLoadTask.
            String fileType = item.fileName = name.replace(n5.l_2.q(item.container), "");
            FileOutputStream out = new FileOutputStream(file);
            BufferedOutputStream bufferedout = new BufferedOutputStream(out);
            Cipher cipher = downloadCipher(Cipher.ENCRYPT_MODE);
            OutputStream cipherOut = new CipherOutputStream(bufferedout, cipher);
            InputStream enStream = output.inputStream();
            // Copies in 2048-byte chunks through the cipher; closing cipherOut writes the cipher's
            // final output and closes the file streams beneath it.
            byte[] bytes = new byte[2048];
            int bytesread;
            while ((bytesread = enStream.read(bytes)) != -1) {
                cipherOut.write(bytes, 0, bytesread);
            }
            enStream.close();
            cipherOut.close();
            output.close();

            // Starts only after a complete write; any earlier exception is printed and the task is
            // not started.
            new MultiLoadTask(this, item, fileType).execute(new String[0]);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Counts clicks and shows an interstitial every interval; otherwise passes the click on.
     */
    public void onItemClicked(int position) {
        Context context = (Context) this.first;
        // Interstitial counting applies only when connected and isInterstitialAd is TRUE; when no
        // ad id or network is configured, CategoriesTask 6 runs and the click still reaches the
        // listener.
        if (NetworkUtils.isConnected(context) && Boolean.TRUE.equals(AppConstants.isInterstitialAd)) {
            if (AppConstants.interstitialAdId.isEmpty() || AppConstants.interstitialAdNetwork.isEmpty()) {
                new CategoriesTask(6, context).execute(new String[0]);
            } else {
                // With interval 3, clicks 1 and 2 reach the listener while click 3 opens
                // InterstitialActivity and is consumed; the counter lives in AppConstants, so it
                // is shared by all controllers.
                ++AppConstants.interstitialAdCount;
                if (AppConstants.interstitialAdCount % AppConstants.interstitialAdInterval == 0) {
                    context.startActivity(new Intent(context, InterstitialActivity.class));
                    return;
                }
            }
        }
        ItemClickListener listener = (ItemClickListener) this.second;
        listener.onItemClick(position);
    }

    @Override
    public boolean c(m.b mode, n.k_2 menu) {
        // H_2.c is applied to the container's root view Q before the callback in first decides the
        // result.
        ViewGroup rootView = ((B_2) this.second).Q;
        WeakHashMap<View, f0_2> visibilityMap = V_2.a;
        H_2.c(rootView);
        return ((m.a_2) this.first).c(mode, menu);
    }

    @Override
    public boolean f(m.b mode, MenuItem item) {
        return ((m.a_2) this.first).f(mode, item);
    }

    @Override
    public boolean g(m.b mode, n.k_2 menu) {
        return ((m.a_2) this.first).g(mode, menu);
    }

    /**
     * Ends the mode: first is notified, then a pending callback on the decor view is removed when
     * M is set, and L fades to alpha 0 after any running animation O is stopped, with an i.s_2
     * listening on the new animation.
     */
    @Override
    public void e(m.b mode) {
        ((m.a_2) this.first).e(mode);
        B_2 actionBarContainer = (B_2) this.second;
        if (actionBarContainer.M != null) {
            actionBarContainer.B.getDecorView().removeCallbacks(actionBarContainer.N_3);
        }
        if (actionBarContainer.L != null) {
            f0_2 visibilityAnim = actionBarContainer.O;
            if (visibilityAnim != null) {
                visibilityAnim.b();
            }
            f0_2 visibilityAnim2 = V_2.a(actionBarContainer.L);
            visibilityAnim2.a(0.0f);
            actionBarContainer.O = visibilityAnim2;

            actionBarContainer.O.d(new i.s_2(2, this));
        }
        // D, when set, is told that mode K finished before K is cleared and K() runs.
        i.m_2 callback = actionBarContainer.D;
        if (callback != null) {
            callback.onSupportActionModeFinished(actionBarContainer.K);
        }
        actionBarContainer.K = null;
        ViewGroup rootView = actionBarContainer.Q;
        WeakHashMap<View, f0_2> visibilityMap = V_2.a;
        H_2.c(rootView);
        actionBarContainer.K();
    }

    public ArrayList getDependentWorkIds(String string) {
        ArrayList list2;
        // Lists the work_spec_id of every dependency row whose prerequisite is the argument; a
        // null argument is bound as SQL NULL, which '=' never matches, so it yields an empty list.
        L1.k_2 statement = L1.k_2.a(1, "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?");
        if (string == null) {
            statement.p(1);
        } else {
            statement.l(1, string);
        }
        WorkDatabase database = (WorkDatabase) this.first;
        database.b();

        final Cursor cursor = database.n(statement, null);
        try {
            // getCount sizes the list up front; null column values are kept as null entries.
            list2 = new ArrayList(cursor.getCount());

            while (cursor.moveToNext()) {
                list2.add(cursor.isNull(0) ? null : cursor.getString(0));
            }
        } finally {
            // The cursor and statement are released in finally, even when reading fails.
            cursor.close();
            statement.j();
        }

        return list2;
    }

    public boolean hasCompletedPrerequisites(String string) {
        boolean booleans = true;
        // The query yields 1 when the work has no prerequisite whose state is other than 2, and 0
        // otherwise; 0 returns false and 1 returns true, and an empty cursor also returns false.
        L1.k_2 statement = L1.k_2.a(1, "SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)");
        if (string == null) {
            statement.p(1);
        } else {
            statement.l(1, string);
        }

        WorkDatabase database = (WorkDatabase) this.first;
        database.b();

        final Cursor cursor = database.n(statement, null);
        try {
            if (!cursor.moveToFirst()) {
                return false;
            }
            if (cursor.getInt(0) == 0) {
                booleans = false;
            }
            return booleans;
        } finally {
            cursor.close();
            statement.j();
        }
    }

    /**
     * Registers value once in the ordered list first and returns its list from second, creating an
     * empty one on first use; later calls return the same instance, so changes to it persist.
     */
    public synchronized List getOrCreateGroup(String value) {
        ArrayList groups = (ArrayList) this.first;

        if (!groups.contains(value)) {
            groups.add(value);
        }

        HashMap callbacks = (HashMap) this.second;

        List list = (List) callbacks.get(value);
        if (list == null) {
            list = new ArrayList();
            callbacks.put(value, list);
        }

        return list;
    }

    /**
     * Walks groups in the order first records them and collects each entry's b when a is
     * modelClass or a supertype of it and b is resourceClass or a subtype of it, skipping
     * duplicates. Entries (Object, String) in two groups, with modelClass Integer and
     * resourceClass CharSequence, give [String].
     */
    public synchronized ArrayList findMatchingTypes(Class modelClass, Class resourceClass) {
        ArrayList list = new ArrayList();
        ArrayList<String> scopeList = (ArrayList<String>) this.first;
        HashMap callbacks = (HashMap) this.second;

        for (String item : scopeList) {
            List subscribers = (List) callbacks.get(item);
            if (subscribers != null) {
                Iterator iterator = subscribers.iterator();

                while (iterator.hasNext()) {
                    H2.c_2 entry = (H2.c_2) iterator.next();
                    Class type = entry.a;
                    Class type2 = entry.b;
                    if (type.isAssignableFrom(modelClass) && resourceClass.isAssignableFrom(type2) && !list.contains(type2)) {
                        list.add(type2);
                    }
                }
            }
        }

        return list;
    }

    /**
     * Returns the cached result for the key, reusing a zero result cached for a higher key.
     */
    public int resolveId(Context context, h3.b source) {
        D_2.i(context);
        D_2.i(source);
        int key = source.g();
        SparseIntArray info = (SparseIntArray) this.first;
        int cached = info.get(key, -1);

        // On a miss, the cache is scanned in ascending key order for a higher key cached as 0; if
        // one exists the result is 0 without asking second. With cache {3:0, 7:5}, key 5 finds
        // none (7 maps to 5), so second.c computes it; with {8:0}, key 5 gets 0.
        if (cached == -1) {
            int result = 0;
            int index = 0;

            while (true) {
                if (index >= info.size()) {
                    result = -1;
                    break;
                }

                int keyAt = info.keyAt(index);

                if (keyAt > key && info.get(keyAt) == 0) {
                    break;
                }

                ++index;
            }

            if (result == -1) {
                result = ((g3.f_2) this.second).c(context, key);
            }

            // Every miss is cached, so a key reaches second once, unless second returns -1, which
            // reads as a miss next time.
            info.put(key, result);

            return result;
        } else {
            return cached;
        }
    }

    @Override
    public String toString() {
        // Only kind 10 has its own text, printing first as the url; every other kind uses Object's
        // default.
        switch (this.kind) {
            case 10:
                c7.a_2 url = (c7.a_2) this.first;
                return "Request{url=" + url + '}';
            default:
                return super.toString();
        }
    }
}
