/*
 * Holds one of several unrelated behaviours, picked by kind, each working on the object kept in
 * target. The context constructor either loads or creates an AES key under the alias
 * "onlinestencrypt" (kind 25), wraps an AppPrefs (kind 26), or builds and shows an app-info dialog
 * (other kinds). The other constructors store an object as given, build AudioAttributes, or create
 * an I0.h_2. Each interface method casts target to the type it expects. apply, c, d, f and
 * onError(Throwable) also branch on kind, so a handler should only be called through the methods
 * that match how it was built.
 */
package app.welmetro.ui;

import A3.K0_2;
import app.api.AppPrefs;
import common.ErrorReporter;
import constants.AppConstants;
import crypto.AesCipher;
import crypto.KeyStoreHelper;
import dialog.ChannelSelectDialog;
import lantevik.welmetro.R;
import security.KeySpecs;

import android.app.Dialog;
import android.content.Context;
import android.media.AudioAttributes;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.security.keystore.KeyProperties;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.nemosofts.view.ListenerAdapter;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.FileOutputStream;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

import o.G0_2;
import o.e1_2;
import o.i1_2;
import o.p1_2;

public class ActionHandler implements j3.b, j3.c_2, l1.d_2, G0_2, l7.c_2, n.w_2, n.i_2,
        o.a0_2, Callback, h7.b, N2.a_2, h7.i_2, u0.h_2 {

    /**
     * Chooses the constructor branch and the case in apply, c, d, f and onError(Throwable);
     * methods without a switch ignore it.
     */
    public final int kind;
    /**
     * Set once in a constructor; its runtime type depends on the constructor and kind, and a
     * method called on the wrong kind throws ClassCastException at its cast.
     */
    public final Object target;

    /**
     * Does all its work at construction: kind 25 ends with a SecretKey or null, kind 26 with an
     * AppPrefs, and any other kind with a shown Dialog or null.
     */
    public ActionHandler(Context context, int kind) {
        this.kind = kind;
        switch ((kind)) {
            case 25 -> {
                KeyStoreHelper keyStoreHelper = new KeyStoreHelper(context);
                boolean keyStoreAlreadyExists;
                try {
                    // The store searched depends on the API level: below 18 only the file store,
                    // 23 and up only AndroidKeyStore. On 18 to 22 a key missing from
                    // AndroidKeyStore is still found if the file store has it.
                    int sdkInt = Build.VERSION.SDK_INT;
                    if (sdkInt < 18) {
                        KeyStore store = keyStoreHelper.getFileKeyStore();
                        keyStoreAlreadyExists = null != store && store.isKeyEntry("onlinestencrypt");
                    } else if (sdkInt >= 23) {
                        KeyStore store = keyStoreHelper.getAndroidKeyStore();
                        keyStoreAlreadyExists = null != store && store.isKeyEntry("onlinestencrypt");
                    } else {
                        // Between the two API levels the key may live in either store
                        KeyStore store = keyStoreHelper.getAndroidKeyStore();
                        keyStoreAlreadyExists = null != store && store.isKeyEntry("onlinestencrypt");
                        if (!keyStoreAlreadyExists) {
                            KeyStore fileStore = keyStoreHelper.getFileKeyStore();
                            keyStoreAlreadyExists = null != fileStore && fileStore.isKeyEntry("onlinestencrypt");
                        }
                    }
                } catch (KeyStoreException | CertificateException | IOException |
                         NoSuchAlgorithmException e) {
                    // A failed lookup does not show that the key is missing, so the key is loaded
                    // below rather than replaced by a new one.
                    keyStoreAlreadyExists = true;
                    ErrorReporter.report(e);
                }

                // Below API 23 a new key is generated in software and saved in the file store;
                // from 23 on it is generated inside AndroidKeyStore.
                boolean useSoftwareKey = Build.VERSION.SDK_INT < 23;
                SecretKey secretKey = null;

                // A new key is made only when no existing entry was found. Any failure below
                // leaves secretKey null, so target is null and encrypt and decrypt get a null key.
                if (!keyStoreAlreadyExists) {
                    if (useSoftwareKey) {
                        try {
                            KeyGenerator generator = KeyGenerator.getInstance("AES");
                            generator.init(256);
                            SecretKey generatedKey = generator.generateKey();
                            KeyStore.SecretKeyEntry secretKeyEntry = new KeyStore.SecretKeyEntry(generatedKey);
                            KeyStore ks = keyStoreHelper.getFileKeyStore();
                            // The entry has null password protection. The whole store is then
                            // written to the helper's storePath under the helper's password, and
                            // secretKey is set only after that write succeeds, so a failed write
                            // leaves it null.
                            ks.setEntry("onlinestencrypt", secretKeyEntry, new KeyStore.PasswordProtection(null));
                            try (FileOutputStream out = new FileOutputStream(keyStoreHelper.storePath)) {
                                ks.store(out, keyStoreHelper.password);
                            }
                            secretKey = generatedKey;
                        } catch (NoSuchAlgorithmException | CertificateException | KeyStoreException |
                                 IOException e) {
                            ErrorReporter.report(e);
                        }
                    } else {
                        try {
                            // The key is created by the AndroidKeyStore provider as a 256-bit AES
                            // key limited to CBC mode with PKCS7 padding. It is saved under the
                            // alias as it is generated.
                            KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
                            KeySpecs.prepare();
                            generator.init(KeySpecs.builder("onlinestencrypt").setKeySize(256).setBlockModes(KeyProperties.BLOCK_MODE_CBC).setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7).build());
                            secretKey = generator.generateKey();
                        } catch (NoSuchAlgorithmException | NoSuchProviderException |
                                 InvalidAlgorithmParameterException e) {
                            ErrorReporter.report(e);
                        }
                    }
                } else {
                    // Loading chooses the store by API level alone and reads the key with a null
                    // password.
                    if (Build.VERSION.SDK_INT < 23) {
                        try {
                            secretKey = (SecretKey) keyStoreHelper.getFileKeyStore().getKey("onlinestencrypt", null);
                        } catch (KeyStoreException | CertificateException | IOException |
                                 NoSuchAlgorithmException | UnrecoverableEntryException e) {
                            ErrorReporter.report(e);
                        }
                    } else {
                        try {
                            secretKey = (SecretKey) keyStoreHelper.getAndroidKeyStore().getKey("onlinestencrypt", null);
                        } catch (KeyStoreException | CertificateException | IOException |
                                 NoSuchAlgorithmException | UnrecoverableEntryException e) {
                            ErrorReporter.report(e);
                        }
                    }
                }

                target = secretKey;
            }
            case 26 -> target = new AppPrefs(context, 17);
            default -> {
                // With no logo URL no dialog is built and target stays null.
                if (!AppConstants.appLogoUrl.isEmpty()) {
                    target = new Dialog(context);
                    ((Dialog) target).requestWindowFeature(Window.FEATURE_NO_TITLE);
                    ((Dialog) target).setContentView(R.layout.dialog_app_info);

                    ((Dialog) target).findViewById(R.id.dialogInfoOk).setOnClickListener(new ListenerAdapter(25, this));

                    // The web row is hidden when there is no web URL, but it still gets its click
                    // listener.
                    if (AppConstants.webUrl.isEmpty()) {
                        ((Dialog) target).findViewById(R.id.statusWeb).setVisibility(View.GONE);
                    }
                    ((Dialog) target).findViewById(R.id.statusWeb).setOnClickListener(new MultiClickListener(this, 17, context));

                    TextView nameAppPurchase = ((Dialog) target).findViewById(R.id.appNamePurchase);
                    ImageView logoAppPurchase = ((Dialog) target).findViewById(R.id.logoAppPurchase);
                    ProgressBar progressBar = ((Dialog) target).findViewById(R.id.progressPurchase);
                    // The progress bar is shown before the logo request starts, so it stays
                    // visible until the Picasso callback hides it.
                    progressBar.setVisibility(View.VISIBLE);
                    try {
                        nameAppPurchase.setText(AppConstants.appName);
                        RequestCreator request = Picasso.get().load(AppConstants.appLogoUrl);
                        request.placeholder(R.color.logo_placeholder);
                        // That handler holds the progress bar. Its onSuccess() and onError() both hide
                        // the bar, so the spinner goes away whether the logo loads or fails.
                        request.into(logoAppPurchase, new ActionHandler(16, progressBar));
                    } catch (Exception e) {
                        // A failure while setting the name or starting the load is only printed;
                        // the dialog is still styled and shown.
                        e.printStackTrace();
                    }

                    // The transparent background and popup animation are set before show().
                    // requireNonNull throws if the dialog has no window.
                    Objects.requireNonNull(((Dialog) target).getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
                    ((Dialog) target).getWindow().getAttributes().windowAnimations = R.style.DialogAnimationPopup;
                    ((Dialog) target).show();

                    // The layout is set after show(): full width, with the height wrapping the
                    // content.
                    Window window = ((Dialog) target).getWindow();
                    Objects.requireNonNull(window);
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                } else {
                    target = null;
                }
            }
        }
    }

    /**
     * Stores obj as target with no checks. For example, kind 16 with a ProgressBar is the Picasso
     * callback that hides the bar.
     */
    public ActionHandler(int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
    }

    /**
     * Builds AudioAttributes from the content type in attributes.a and the usage in attributes.b,
     * with flags cleared.
     */
    public ActionHandler(k0.e_2 attributes) {
        this.kind = 3;
        AudioAttributes.Builder builder = new AudioAttributes.Builder()
                .setContentType(attributes.a)
                .setFlags(0)
                .setUsage(attributes.b);
        // The API level comes from n0.v_2.a. The call with 1 runs only from level 29, and the call
        // with 0 only from level 32.
        int sdkInt = n0.v_2.a;
        if (sdkInt >= 29) {
            k0.c_2.a(builder, 1);
        }
        if (sdkInt >= 32) {
            k0.d_2.a(builder, 0);
        }
        this.target = builder.build();
    }

    /**
     * The I0.h_2 created here is the target that setFlag works on.
     */
    public ActionHandler() {
        this.kind = 4;
        this.target = new I0.h_2(5);
    }

    @Override
    public void a(n.k_2 menu, boolean closeAll) {
        if (menu instanceof n.D_2) {
            ((n.D_2) menu).P.k().c(false);
        }
        n.w_2 callback = ((o.i_2) this.target).u;
        if (callback != null) {
            callback.a(menu, closeAll);
        }
    }

    @Override
    public Object apply(Object input) {
        Object source = this.target;
        switch (this.kind) {
            case 10: {
                Object[] pair = (Object[]) input;
                // For example, a three-element input throws "Array of size 2 expected but got 3";
                // the first element must be a String and the second a W4.a_2.
                if (pair.length != 2) {
                    throw new IllegalArgumentException("Array of size 2 expected but got " + pair.length);
                }
                Object first = pair[0];
                Object second = pair[1];
                ((s0.c_2) source).getClass();
                String name = (String) first;
                W4.a_2 value = (W4.a_2) second;
                return new Q4.d_2(name, value);
            }
            case 11: {
                // Sorts the given list in place with the comparator in target and returns that
                // same list, not a copy.
                List list = (List) input;
                Collections.sort(list, (Comparator) source);
                return list;
            }
            default: {
                // The zipper comes from target's field s. The single input is wrapped in a
                // one-element array, and a null result is passed to n7.a_2.a with the message
                // shown.
                l7.c_2 zipper = (l7.c_2) ((s7.h_2) source).s;
                Object result = zipper.apply(new Object[]{input});
                n7.a_2.a(result, "The zipper returned a null value");
                return result;
            }
        }
    }

    @Override
    public int b(long time) {
        // Returns 0 for negative times and -1 otherwise: b(-5) gives 0, while b(0) and b(7) give
        // -1.
        return time < 0L ? 0 : -1;
    }

    @Override
    public void c() {
        // Kind 18 forwards completion to the dialog's observer; every other kind forwards it to
        // field r of the s7.b target.
        switch (this.kind) {
            case 18:
                ((h7.b) ((ChannelSelectDialog) this.target).observer).c();
                break;
            default:
                ((h7.i_2) ((s7.b) this.target).r).c();
                break;
        }
    }

    @Override
    public void d(j7.b disposable) {
        // Kind 18 adds the disposable to the dialog's disposables; other kinds pass the target and
        // the disposable to m7.a_2.e.
        switch (this.kind) {
            case 18:
                ((j7.c_2) ((ChannelSelectDialog) this.target).disposables).e(disposable);
                break;
            default:
                m7.a_2.e((s7.b) this.target, disposable);
                break;
        }
    }

    @Override
    public void e(Object value) {
        ((h7.i_2) ((s7.b) this.target).r).e(value);
    }

    @Override
    public Object f() {
        // Kind 19 builds an s2.k_2 from the holder's fields s and t. Every other kind builds an
        // s2.r_2 from fields a to g of the p1_2 target, in that order.
        switch (this.kind) {
            case 19: {
                D0.p_2 holder = (D0.p_2) this.target;
                return new s2.k_2((g3.j) holder.s, (N4.e_2) holder.t);
            }
            default: {
                Object current = s2.r_2.O;
                p1_2 providers = (p1_2) this.target;
                return new s2.r_2(
                        (v2.b) providers.a,
                        (v2.b) providers.b,
                        (v2.b) providers.c,
                        (v2.b) providers.d,
                        (s2.s_2) providers.e,
                        (s2.u_2) providers.f,
                        (N4.e_2) providers.g
                );
            }
        }
    }

    @Override
    public long g(long time) {
        return 0L;
    }

    @Override
    public long h(long first, long second) {
        return 0L;
    }

    @Override
    public void i(n.k_2 menu, MenuItem item) {
        ((n.e_2) this.target).w.removeCallbacksAndMessages(menu);
    }

    @Override
    public long j(long first, long second) {
        // Returns its second argument unchanged.
        return second;
    }

    @Override
    public void k(int state) {
    }

    @Override
    public long l(int index) {
        // Passes whether index is zero to n0.a_2.g, then returns 0.
        n0.a_2.g(index == 0);
        return 0L;
    }

    @Override
    public long m(long first, long second) {
        return 0L;
    }

    @Override
    public boolean n(n.k_2 menu) {
        // Returns false for the presenter's current menu s. Other menus go to callback u, and the
        // result is false when no callback is set.
        o.i_2 presenter = (o.i_2) this.target;
        n.k_2 current = presenter.s;
        if (menu == current) {
            return false;
        }
        ((n.D_2) menu).Q.getClass();
        n.w_2 callback = presenter.u;
        if (callback != null) {
            return callback.n(menu);
        }
        return false;
    }

    @Override
    public long o(long first, long second) {
        // This value equals Long.MIN_VALUE + 1.
        return -9223372036854775807L;
    }

    @Override
    public void onConnected() {
        ((h3.g_2) this.target).onConnected(null);
    }

    @Override
    public void onConnectionFailed(g3.b result) {
        ((h3.h_2) this.target).onConnectionFailed(result);
    }

    @Override
    public void onConnectionSuspended(int cause) {
        ((h3.g_2) this.target).onConnectionSuspended(cause);
    }

    @Override
    public void onError(Throwable error) {
        switch (this.kind) {
            case 18:
                ((h7.b) ((ChannelSelectDialog) this.target).observer).onError(error);
                break;
            default:
                ((h7.i_2) ((s7.b) this.target).r).onError(error);
                break;
        }
    }

    @Override
    public v0.j p(long time) {
        // Returns the same target for every time, including negative ones.
        return (v0.j) this.target;
    }

    @Override
    public void onError(Exception exc) {
        ((ProgressBar) this.target).setVisibility(View.GONE);
    }

    @Override
    public boolean r() {
        return true;
    }

    @Override
    public boolean s(n.k_2 menu, MenuItem item) {
        // Returns true only when the view has a click listener, its toolbar's b0 listener is set,
        // and that listener's onMenuItemSelected(0, item) returns true.
        o.l_2 clickListener = ((ActionMenuView) this.target).Q;
        boolean result = false;
        if (clickListener != null) {
            Toolbar toolbar = ((e1_2) clickListener).q;
            Iterator iterator = toolbar.W.b.iterator();
            if (iterator.hasNext()) {
                iterator.next();
                throw null;
            }
            i1_2 itemClickListener = toolbar.b0;
            if (itemClickListener != null && ((i.J_2) itemClickListener).q.b.onMenuItemSelected(0, item)) {
                result = true;
            }
        }
        return result;
    }

    @Override
    public void t(n.k_2 menu) {
        // Forwards to the view's callback L when one is set; otherwise nothing happens.
        n.i_2 callback = ((ActionMenuView) this.target).L;
        if (callback != null) {
            callback.t(menu);
        }
    }

    @Override
    public void onSuccess() {
        ((ProgressBar) this.target).setVisibility(View.GONE);
    }

    @Override
    public List v(long time) {
        // The target list is returned for any time of 0 or more; for example v(-1) returns an
        // empty immutable list.
        return time >= 0L ? (List) this.target : Collections.emptyList();
    }

    @Override
    public long w() {
        return 0L;
    }

    @Override
    public void x(n.k_2 menu, n.m_2 menuItem) {
        // A null token clears every pending callback on handler w before a new one is posted.
        n.d_2 next = null;
        n.e_2 menuHost = (n.e_2) this.target;
        menuHost.w.removeCallbacksAndMessages(null);

        ArrayList infos = menuHost.y;
        int size = infos.size();

        int found = -1;
        for (int i = 0; i < size; i++) {
            if (menu == ((n.d_2) infos.get(i)).b) {
                found = i;
                break;
            }
        }

        // A menu that has no entry in y leaves nothing scheduled, because the line above already
        // cleared the handler.
        if (found == -1) {
            return;
        }

        // With three entries and the menu at index 2, nextIndex is 3, so next stays null for the
        // last entry.
        int nextIndex = found + 1;
        if (nextIndex < infos.size()) {
            next = (n.d_2) infos.get(nextIndex);
        }

        // The runnable runs 200 ms from now and is posted with the menu as its token, so i can
        // cancel it later.
        long uptimeMillis = SystemClock.uptimeMillis() + 200;

        menuHost.w.postAtTime(new K0_2(this, next, menuItem, menu, 11), menu, uptimeMillis);
    }

    @Override
    public void y(int state) {
    }

    @Override
    public long z(long time) {
        return 1L;
    }

    @Override
    public long A(long first, long second) {
        return 1L;
    }

    @Override
    public int B() {
        return 1;
    }

    public int getTrackType() {
        return 1;
    }

    public boolean isSupported(String trainingPath) {
        return false;
    }

    public void onDecoderInit(H0.A_2 decoder) {

    }

    public w0.b getBuffer() {
        return (w0.b) this.target;
    }

    public boolean hasPendingData() {
        return false;
    }

    public q0.a_2 getCryptoInfo() {
        return null;
    }

    public UUID getUuid() {
        return k0.g_2.a;
    }

    public void onDetach(H0.A_2 decoder) {

    }

    public void setFlag(int temp, boolean cont) {
        // Needs the handler built by the no-argument constructor. When cont is true, temp is
        // passed to flagSet.c.
        I0.h_2 flagSet = (I0.h_2) this.target;
        if (cont)
            flagSet.c(temp);
        else
            flagSet.getClass();
    }

    public String encrypt(String plainText) {
        // Uses the key that the kind 25 constructor created or loaded. On any exception it prints
        // the stack trace and returns the four-character string "null".
        try {
            return new AesCipher().encrypt(plainText, (SecretKey) this.target);
        } catch (Exception e) {
            e.printStackTrace();
            return "null";
        }
    }

    public String decrypt(String cipherText) {
        SecretKey secretKey = (SecretKey) this.target;
        // Uses the same key in target as encrypt.
        try {
            return new AesCipher().decrypt(cipherText, secretKey);
        } catch (Exception e) {
            return new AesCipher().decrypt("null", secretKey);
        }
    }

    public void onAudioSinkError(Exception e) {
        // Logs the error under the renderer's tag, then posts it to the dispatcher's handler; when
        // that handler is null, nothing is posted.
        n0.a_2.t("MediaCodecAudioRenderer", "Audio sink error", e);
        N0.D_2 eventDispatcher = ((t0.N_2) this.target).W0;
        Handler handler = eventDispatcher.b;
        if (handler != null) {
            handler.post(new t0.o_2(eventDispatcher, e, 1));
        }
    }
}
