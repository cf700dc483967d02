/*
 * Robolectric tests of the account flows: choosing a login type, panel sign-in by saved DNS or
 * typed host, device sign-in, the saved users list, adding a playlist by URL or M3U file, single
 * stream URLs and the profile. Each test drives real activities through clicks, then checks the
 * next started activity, the setting_welmetro preferences and the DatabaseHelper tables. The
 * assertions pin down the expected replies: demo with demo123 and family with family456 log in,
 * wrong is refused, and the playlist URL yields six live streams.
 */
package lantevik.welmetro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.api.AppPrefs;
import database.DatabaseHelper;
import lantevik.welmetro.activity.AddPlaylistActivity;
import lantevik.welmetro.activity.AddSingleURLActivity;
import lantevik.welmetro.activity.PlayerSingleURLActivity;
import lantevik.welmetro.activity.ProfileActivity;
import lantevik.welmetro.activity.SelectPlayerActivity;
import lantevik.welmetro.activity.SignInActivity;
import lantevik.welmetro.activity.SignInDeviceActivity;
import lantevik.welmetro.activity.UI.OneUIActivity;
import lantevik.welmetro.activity.UI.PlaylistActivity;
import lantevik.welmetro.activity.UI.SingleStreamActivity;
import lantevik.welmetro.activity.UsersListActivity;

@RunWith(RobolectricTestRunner.class)
public class AccountsTest extends AppTestBase {

    /**
     * A playlist URL carrying the demo credentials, used both to add a playlist and as a saved
     * user.
     */
    private static final String PLAYLIST = "http://panel.example/get.php?username=demo&password=demo123";

    /**
     * Takes the RecyclerView's first child, its first child, and then that group's child at
     * position; it relies on that exact nesting and throws ClassCastException if a level is not a
     * ViewGroup.
     */
    private static View row(Activity activity, int recyclerId, int position) {
        RecyclerView recyclerView = activity.findViewById(recyclerId);
        return ((ViewGroup) ((ViewGroup) recyclerView.getChildAt(0)).getChildAt(0)).getChildAt(position);
    }

    /**
     * Polls until the activity starts another one and returns that intent; the one-element array
     * lets the lambda store it, since captured locals must be effectively final.
     */
    private static Intent next(Activity activity) throws InterruptedException {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    /**
     * The app's settings file, opened directly so tests can seed it and check the stored login.
     */
    private static SharedPreferences settings() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("setting_welmetro", 0);
    }

    private static SignInActivity signIn(String user, String password) {
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class,
                new Intent().putExtra("from", "xtream")).setup().get();
        activity.et_host.setText("http://panel.example");
        activity.et_user.setText(user);
        activity.et_pass.setText(password);
        activity.findViewById(R.id.rl_btn_login).performClick();
        return activity;
    }

    @Test
    public void chooserListsLoginTypesAndOpensSignIn() {
        SelectPlayerActivity activity = Robolectric.buildActivity(SelectPlayerActivity.class).setup().get();
        // Seven login types are listed, and row 0 must open sign-in with from set to xtream.
        assertEquals(7, activity.items.size());
        row(activity, R.id.rv_select_player, 0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SignInActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("xtream", intent.getStringExtra("from"));
    }

    @Test
    public void panelSignInThroughDnsSavesAccountAndOpensHome() throws Exception {
        // Enabling is_xui_dns and inserting one row gives the adapter two entries: position 0 for
        // a typed host and position 1 for the saved one.
        settings().edit().putBoolean("is_xui_dns", true).apply();
        ContentValues values = new ContentValues();
        values.put("name", "Main");
        values.put("url", "http://panel.example");
        new DatabaseHelper(RuntimeEnvironment.getApplication()).db.insert("tbl_dns_xui", null, values);
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class).setup().get();
        assertEquals(2, activity.dnsAdapter.items.size());
        // Picking the saved DNS hides the host form, so only user and password are filled.
        row(activity, R.id.recyclerView, 1).performClick();
        assertEquals(View.GONE, activity.ll_form.getVisibility());
        activity.findViewById(R.id.iv_pass_show).performClick();
        assertTrue(activity.isPasswordShown);
        activity.et_user.setText("demo");
        activity.et_pass.setText("demo123");
        activity.findViewById(R.id.rl_btn_login).performClick();
        // Success means the default OneUI home plus stored state: type xui, the DNS URL as server,
        // status Active and one saved user.
        assertEquals(OneUIActivity.class.getName(), next(activity).getComponent().getClassName());
        assertTrue(settings().getBoolean("is_logged", false));
        assertEquals("xui", settings().getString("login_type", ""));
        assertEquals("http://panel.example", settings().getString("server_url", ""));
        assertEquals("Active", settings().getString("status", ""));
        assertEquals("demo", new DatabaseHelper(activity).getUsers().get(0).user);
    }

    @Test
    public void panelSignInRefusalAndEmptyFieldShowMessages() throws Exception {
        // A wrong password must end in the refusal toast with no screen started.
        SignInActivity activity = signIn("demo", "wrong");
        waitFor(() -> activity.getString(R.string.err_login_refused).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(activity.getString(R.string.err_login_refused), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // With the user field then cleared, local validation sets its error before any request.
        activity.et_user.setText("");
        activity.findViewById(R.id.rl_btn_login).performClick();
        assertNotNull(activity.et_user.getError());
    }


    @Test
    public void deviceSignInListsUsersAndLogsIn() throws Exception {
        // The device id decides which users the lookup returns; demo-device-01 is expected to have
        // two, with family at row 1.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "demo-device-01");
        SignInDeviceActivity activity = Robolectric.buildActivity(SignInDeviceActivity.class).setup().get();
        waitFor(() -> activity.items.size() == 2);
        row(activity, R.id.recycler_view, 1).performClick();
        assertEquals(OneUIActivity.class.getName(), next(activity).getComponent().getClassName());
        assertEquals("family", settings().getString("username", ""));

        // An unknown id must show the empty container and the no-data toast.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "unknown");
        SignInDeviceActivity none = Robolectric.buildActivity(SignInDeviceActivity.class).setup().get();
        waitFor(() -> none.container.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.no_data_found), ShadowToast.getTextOfLatestToast());
        // Once the active network is removed, opening the screen must toast the not-connected
        // message.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Robolectric.buildActivity(SignInDeviceActivity.class).setup();
        assertEquals(activity.getString(R.string.err_internet_not_connected), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void savedUsersLogInByTypeAndDelete() throws Exception {
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        // Row 0 is expected to be the xui user and row 1 the playlist, whose user and password
        // stay empty.
        db.addUser("xui", "Home", "demo", "demo123", "http://panel.example", "1893456000");
        db.addUser("playlist", "My list", "", "", PLAYLIST, "");
        UsersListActivity activity = Robolectric.buildActivity(UsersListActivity.class).setup().get();
        row(activity, R.id.rv_users_list, 0).performClick();
        assertEquals(OneUIActivity.class.getName(), next(activity).getComponent().getClassName());

        // Each step builds a fresh list screen so its started intent is checked on its own.
        UsersListActivity second = Robolectric.buildActivity(UsersListActivity.class).setup().get();
        row(second, R.id.rv_users_list, 1).performClick();
        assertEquals(PlaylistActivity.class.getName(), next(second).getComponent().getClassName());
        assertEquals("playlist", settings().getString("login_type", ""));

        UsersListActivity third = Robolectric.buildActivity(UsersListActivity.class).setup().get();
        // Long-press then confirm deletes one of the two users.
        row(third, R.id.rv_users_list, 0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_delete_yes).performClick();
        assertEquals(1, db.getUsers().size());
        // The add button returns to the login type chooser.
        third.findViewById(R.id.btn_add_user).performClick();
        assertEquals(SelectPlayerActivity.class.getName(), shadowOf(third).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void addPlaylistByUrlOpensPlaylist() throws Exception {
        AddPlaylistActivity activity = Robolectric.buildActivity(AddPlaylistActivity.class).setup().get();
        activity.nameInput.setText("Demo");
        activity.urlInput.setText(PLAYLIST);
        activity.findViewById(R.id.btn_submit_add_playlist).performClick();
        assertEquals(PlaylistActivity.class.getName(), next(activity).getComponent().getClassName());
        // AppPrefs built with 18 reads the stored playlist, expected to hold six live streams, and
        // the new user is saved with type playlist.
        AppPrefs prefs = new AppPrefs(activity, 18);
        assertEquals(6, prefs.getLiveStreams().size());
        assertEquals("playlist", new DatabaseHelper(activity).getUsers().get(0).type);
    }

    @Test
    public void addPlaylistFileParsesM3u() throws Exception {
        File file = File.createTempFile("list", ".m3u");
        // Two entries: the title after the first comma keeps its own comma, group-title becomes
        // the category, and the mp4 entry is expected among movies.
        Files.writeString(file.toPath(), "#EXTM3U\n#EXTINF:-1 tvg-logo=\"http://x/a.png\" group-title=\"News\",Alpha, One\nhttp://x/a.ts\n"
                + "#EXTINF:-1 group-title=\"Films\",Beta\nhttp://x/b.mp4\n");
        AddPlaylistActivity activity = Robolectric.buildActivity(AddPlaylistActivity.class).setup().get();
        // Choosing the M3U option with no file picked must refuse with the choose-file toast.
        activity.findViewById(R.id.rb_m3u).performClick();
        activity.nameInput.setText("File");
        activity.findViewById(R.id.btn_submit_add_playlist).performClick();
        assertEquals(activity.getString(R.string.err_choose_m3u_file), ShadowToast.getTextOfLatestToast());
        // filePath is set directly to a file URI in place of the picker.
        activity.filePath = Uri.fromFile(file).toString();
        activity.findViewById(R.id.btn_submit_add_playlist).performClick();
        assertEquals(PlaylistActivity.class.getName(), next(activity).getComponent().getClassName());
        AppPrefs prefs = new AppPrefs(activity, 18);
        assertEquals("Alpha, One", prefs.getLiveStreams().get(0).name);
        assertEquals("News", prefs.getLiveStreams().get(0).categoryId);
        assertEquals("Beta", prefs.getMovies().get(0).title);

        // Dropping the cached json_playlist makes reopening the saved user parse the file again,
        // checked through the same first name.
        activity.getSharedPreferences("json_welmetro", 0).edit().remove("json_playlist").commit();
        UsersListActivity users = Robolectric.buildActivity(UsersListActivity.class).setup().get();
        row(users, R.id.rv_users_list, 0).performClick();
        assertEquals(PlaylistActivity.class.getName(), next(users).getComponent().getClassName());
        assertEquals("Alpha, One", new AppPrefs(activity, 18).getLiveStreams().get(0).name);
    }

    @Test
    public void singleUrlIsSavedListedPlayedAndDeleted() throws Exception {
        AddSingleURLActivity activity = Robolectric.buildActivity(AddSingleURLActivity.class).setup().get();
        // An empty form must flag the URL field.
        activity.findViewById(R.id.btn_submit_add_playlist).performClick();
        assertNotNull(activity.urlInput.getError());
        activity.nameInput.setText("Cam");
        activity.urlInput.setText("http://panel.example/live/demo/demo123/101.ts");
        activity.findViewById(R.id.btn_submit_add_playlist).performClick();
        // The progress layout shows while saving before the single stream list opens.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_ProgressBar_add_playlist).getVisibility());
        assertEquals(SingleStreamActivity.class.getName(), next(activity).getComponent().getClassName());

        SingleStreamActivity list = Robolectric.buildActivity(SingleStreamActivity.class).setup().get();
        assertEquals(1, list.streamList.size());
        // Tapping the one saved row plays it with its name as channel_title; a confirmed
        // long-press then empties the table.
        row(list, R.id.rv_single_stream, 0).performClick();
        Intent play = shadowOf(list).getNextStartedActivity();
        assertEquals(PlayerSingleURLActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("Cam", play.getStringExtra("channel_title"));
        row(list, R.id.rv_single_stream, 0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_delete_yes).performClick();
        assertTrue(new DatabaseHelper(list).getSingleStreams().isEmpty());
    }

    @Test
    public void profileShowsSavedAccount() throws Exception {
        // Signing in as family and waiting for the next screen stores the account the profile
        // reads.
        next(signIn("family", "family456"));
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        assertEquals("family", ((TextView) activity.findViewById(R.id.tv_username)).getText().toString());
        // Connections show as active over maximum, 0 / 2 for this account.
        assertEquals("0 / 2", ((TextView) activity.findViewById(R.id.tv_active_cons)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_active_checked).getVisibility());
        // The expiry uses the same dd MMM yyyy English format as AppUtils.formatDate, with the
        // Unix seconds times 1000 as milliseconds.
        assertEquals(new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(new Date(1893456000000L)),
                ((TextView) activity.findViewById(R.id.tv_expiry)).getText().toString());
    }
}
