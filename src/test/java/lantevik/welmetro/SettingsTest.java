/*
 * Robolectric tests for the settings screens, the parental password dialog, the speed test and the
 * notification list. Each test checks both what the views show and what lands in the
 * "setting_welmetro" shared preferences. signIn seeds a logged-in xtream account against the base
 * class's panel before every test. The helpers move the main looper's clock, store an encrypted
 * adult password, find the first view of a type, and fill the parental dialog. Tests that load
 * data from the servers poll with waitFor and read StubServers.lastUserAgent.
 */
package lantevik.welmetro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.tasks.MultiLoadTask;
import app.welmetro.ui.ActionHandler;
import constants.AppConstants;
import dialog.ChannelSelectDialog;
import lantevik.welmetro.activity.DetailsMovieActivity;
import lantevik.welmetro.activity.EPGActivity;
import lantevik.welmetro.activity.LiveTvActivity;
import lantevik.welmetro.activity.NetworkSpeedActivity;
import lantevik.welmetro.activity.NotificationsActivity;
import lantevik.welmetro.activity.NotificationsWebActivity;
import lantevik.welmetro.activity.SettingActivity;
import lantevik.welmetro.activity.SettingFormatActivity;
import lantevik.welmetro.activity.SettingGeneralActivity;
import lantevik.welmetro.activity.SettingUIActivity;
import lantevik.welmetro.activity.UI.GlossyActivity;
import server.StubServers;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AppTestBase {

    /**
     * The same preferences file the app reads, kept so tests can seed values before building a
     * screen and check what it saved.
     */
    private SharedPreferences settings;

    @Before
    public void signIn() {
        Context context = RuntimeEnvironment.getApplication();
        settings = context.getSharedPreferences("setting_welmetro", 0);
        // clear() runs first so nothing from an earlier test leaks in. commit() writes
        // synchronously, so an activity built right after sees the login.
        settings.edit().clear().putBoolean("is_logged", true).putString("login_type", "xtream")
                .putString("server_url", panel).putString("username", "demo").putString("password", "demo123").commit();
    }

    /**
     * Moves the paused main looper's clock forward 500 ms and runs every task due by then. The
     * done buttons show a progress bar and only finish saving after a delay.
     */
    private static void after500ms() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static void setPassword(String password) {
        // Writes through the dialog's own editor and encrypt, so the stored form is what
        // getAdultPassword decodes. A plain "1234" would not read back as 1234.
        ChannelSelectDialog helper = new ChannelSelectDialog(RuntimeEnvironment.getApplication());
        ((SharedPreferences.Editor) helper.editor).putString("adult_password", ((ActionHandler) helper.helper).encrypt(password)).commit();
    }

    /**
     * Depth-first, pre-order search. It returns the view itself if it matches, otherwise the first
     * match among its children in child order, or null when nothing matches.
     */
    private static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Each call taps the parental row again, which opens a fresh dialog, so getLatestDialog
     * returns the one just opened. The dialog is returned so callers can check field errors and
     * whether it closed.
     */
    private static Dialog passwordDialog(SettingActivity activity, String current, String fresh, String confirm) {
        activity.findViewById(R.id.ll_setting_parental).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_current_password)).setText(current);
        ((EditText) dialog.findViewById(R.id.et_new_password)).setText(fresh);
        ((EditText) dialog.findViewById(R.id.et_confirm_password)).setText(confirm);
        dialog.findViewById(R.id.btn_password_save).performClick();
        return dialog;
    }

    @Test
    public void menuOpensScreensAndPasswordIsSavedEncrypted() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.findViewById(R.id.ll_setting_general).performClick();
        // getNextStartedActivity removes the intent it returns, so each check sees only the screen
        // opened by the click just before it.
        assertEquals(SettingGeneralActivity.class, shadowOf(shadowOf(activity).getNextStartedActivity()).getIntentClass());
        activity.findViewById(R.id.ll_setting_speed).performClick();
        assertEquals(NetworkSpeedActivity.class, shadowOf(shadowOf(activity).getNextStartedActivity()).getIntentClass());

        Dialog dialog = passwordDialog(activity, "", "4321", "4321");
        // signIn cleared any stored password, so the current-password field is hidden and an empty
        // current value is accepted.
        assertEquals(View.GONE, dialog.findViewById(R.id.et_current_password).getVisibility());
        assertFalse(dialog.isShowing());
        // The stored value differs from the typed text, yet getAdultPassword decodes it back to
        // "4321".
        assertNotEquals("4321", settings.getString("adult_password", ""));
        assertEquals("4321", new ChannelSelectDialog(activity).getAdultPassword());
    }

    @Test
    public void passwordChangeRefusesWrongCurrentMismatchAndTrailingSpace() {
        setPassword("1234");
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // A wrong current password puts the error on the current field and leaves the dialog open
        // for another try.
        Dialog dialog = passwordDialog(activity, "9999", "5678", "5678");
        assertEquals(activity.getString(R.string.err_current_password_wrong), ((EditText) dialog.findViewById(R.id.et_current_password)).getError().toString());
        assertTrue(dialog.isShowing());

        dialog = passwordDialog(activity, "1234", "5678", "8765");
        assertEquals(activity.getString(R.string.err_password_mismatch), ((EditText) dialog.findViewById(R.id.et_confirm_password)).getError().toString());

        // "5678 " ends in a space, so the new-password field is rejected. After all three refusals
        // the stored password is still 1234.
        dialog = passwordDialog(activity, "1234", "5678 ", "5678 ");
        assertEquals(activity.getString(R.string.err_trailing_space), ((EditText) dialog.findViewById(R.id.et_new_password)).getError().toString());
        assertEquals("1234", new ChannelSelectDialog(activity).getAdultPassword());
    }

    @Test
    public void generalSettingsSaveFieldsAndLimits() throws Exception {
        SettingGeneralActivity activity = Robolectric.buildActivity(SettingGeneralActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_agent_name)).setText("WelmetroBox/1.0");
        ((CheckBox) activity.findViewById(R.id.cb_autoplay_epg)).setChecked(true);
        activity.findViewById(R.id.rl_btn_done).performClick();
        // The progress bar shows as soon as done is tapped. After 500 ms it hides, the main layout
        // returns and both values are saved.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pb_main_ly).getVisibility());
        after500ms();
        assertEquals(View.GONE, activity.findViewById(R.id.pb_main_ly).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_main).getVisibility());
        assertEquals("WelmetroBox/1.0", settings.getString("agent_name", ""));
        assertTrue(settings.getBoolean("is_autoplay_epg", false));
        GlossyActivity home = Robolectric.buildActivity(GlossyActivity.class).setup().get();
        home.findViewById(R.id.btn_movies_refresh).performClick();
        // Refreshing movies on the home screen makes a request. date_movies is written once that
        // load ends, and by then the server has recorded its User-Agent.
        waitFor(() -> !settings.getString("date_movies", "").isEmpty());
        assertEquals("WelmetroBox/1.0", StubServers.lastUserAgent);
        // agentName is a static field that would carry the custom agent into later tests, so it is
        // reset here.
        AppConstants.agentName = "";

        activity.findViewById(R.id.ll_movie_limit).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The third choice in the limit picker saves 30, and the row's label shows the same
        // number.
        picker.findViewById(R.id.rb_select_3).performClick();
        picker.findViewById(R.id.btn_select_save).performClick();
        assertEquals(30, settings.getInt("movie_limit", 0));
        assertEquals("30", ((TextView) activity.findViewById(R.id.tv_movie_limit)).getText().toString());
        assertFalse(picker.isShowing());

        activity.findViewById(R.id.ll_add_data).performClick();
        picker = ShadowDialog.getLatestDialog();
        // The fourth choice in the add-data picker saves 7.
        picker.findViewById(R.id.rb_select_4).performClick();
        picker.findViewById(R.id.btn_select_save).performClick();
        assertEquals(7, settings.getInt("add_data", 0));
        assertEquals("7", ((TextView) activity.findViewById(R.id.tv_add_data)).getText().toString());
    }

    @Test
    public void formatAndInterfaceSettingsAreSaved() {
        SettingFormatActivity format = Robolectric.buildActivity(SettingFormatActivity.class).setup().get();
        // The second format option saves live_format as 2.
        format.findViewById(R.id.rb_format_2).performClick();
        format.findViewById(R.id.rl_btn_done).performClick();
        assertEquals(View.VISIBLE, format.findViewById(R.id.progressBar_LYT).getVisibility());
        after500ms();
        assertEquals(View.VISIBLE, format.findViewById(R.id.llChose).getVisibility());
        assertEquals(2, settings.getInt("live_format", 0));

        SettingUIActivity ui = Robolectric.buildActivity(SettingUIActivity.class).setup().get();
        ((CheckBox) ui.findViewById(R.id.cb_ui_cast)).setChecked(false);
        ((CheckBox) ui.findViewById(R.id.cb_shimmer_home)).setChecked(false);
        ui.findViewById(R.id.rl_btn_done).performClick();
        after500ms();
        assertEquals(View.VISIBLE, ui.findViewById(R.id.ll_main).getVisibility());
        assertFalse(settings.getBoolean("ui_cast", true));
        assertFalse(settings.getBoolean("shimmer_home", true));
        // ui_card_title was left untouched but is saved as true, so its box starts checked and is
        // saved with the others.
        assertTrue(settings.getBoolean("ui_card_title", false));
    }

    @Test
    public void savedTimeFormatTitlesAndCastChangeTheScreens() throws Exception {
        settings.edit().putInt("live_format", 1).putBoolean("ui_card_title", false).putBoolean("ui_cast", false).commit();
        // doInBackground runs directly on the test thread and returns "1".
        assertEquals("1", new MultiLoadTask(RuntimeEnvironment.getApplication(), null).doInBackground(new Object[0]));
        EPGActivity epg = Robolectric.buildActivity(EPGActivity.class, new Intent().putExtra("cat_id", "1")).setup().get();
        waitFor(() -> epg.channelAdapter != null);
        views(epg.recyclerView, R.id.ll_channel).get(0).performClick();
        waitFor(() -> !epg.programList.isEmpty());
        String row = ((ListView) epg.findViewById(R.id.lv_epg_listings)).getAdapter().getItem(0).toString();
        // live_format 1 gives 12-hour times with AM or PM, for example "08:30 PM - 09:00 PM
        // News". On a mismatch the row text is the failure message.
        assertTrue(row, row.matches("\\d\\d:\\d\\d [AP]M - \\d\\d:\\d\\d [AP]M  .+"));

        LiveTvActivity live = Robolectric.buildActivity(LiveTvActivity.class).setup().get();
        waitFor(() -> !live.streams.isEmpty());
        // With ui_card_title false, the channel tiles hide their titles.
        assertEquals(View.GONE, views(live.gridRecycler, R.id.tv_live_title).get(0).getVisibility());

        DetailsMovieActivity details = Robolectric.buildActivity(DetailsMovieActivity.class, new Intent().putExtra("stream_id", "1001")
                .putExtra("stream_name", "Night Runner").putExtra("stream_icon", "").putExtra("stream_rating", "7.4")).setup().get();
        // trailerId is filled once the details have loaded. By then the cast section reflects
        // ui_cast false.
        waitFor(() -> !details.trailerId.isEmpty());
        assertEquals(View.GONE, details.findViewById(R.id.llCast).getVisibility());
    }

    @Test
    public void lockedCategoryNeedsTheParentalPassword() {
        setPassword("1234");
        Activity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // A one-element array lets the unlock lambda record that it ran.
        boolean[] unlocked = {false};
        ChannelSelectDialog lock = new ChannelSelectDialog(activity, 0, () -> unlocked[0] = true);
        Dialog dialog = (Dialog) lock.dialog;
        View content = dialog.getWindow().getDecorView();
        // first finds the first EditText and Button in the lock dialog's decor view.
        EditText password = first(content, EditText.class);
        Button ok = first(content, Button.class);
        password.setText("0000");
        ok.performClick();
        // A wrong password sets an error and does not call the unlock callback.
        assertFalse(unlocked[0]);
        assertEquals(activity.getString(R.string.err_wrong_password), password.getError().toString());
        password.setText("1234");
        ok.performClick();
        // The right password runs the callback and dismisses the dialog.
        assertTrue(unlocked[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void speedTestShowsTheSpeedAndOfflineShowsItsMessage() throws Exception {
        NetworkSpeedActivity activity = Robolectric.buildActivity(NetworkSpeedActivity.class).setup().get();
        activity.findViewById(R.id.btn_speed_start).performClick();
        // The test polls until the result text ends in Mbps, then checks it is a number followed
        // by " Mbps".
        waitFor(() -> activity.tvSpeed.getText().toString().endsWith("Mbps"));
        assertTrue(activity.tvSpeed.getText().toString().matches("[0-9.]+ Mbps"));
        assertEquals(View.GONE, activity.progressBar.getVisibility());

        // With no active network info, the next start shows the offline toast instead of testing.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        activity.findViewById(R.id.btn_speed_start).performClick();
        assertEquals(activity.getString(R.string.err_internet_not_connected), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void notificationsAreListedAndOpenTheirPage() throws Exception {
        NotificationsActivity activity = Robolectric.buildActivity(NotificationsActivity.class).setup().get();
        waitFor(() -> activity.recyclerView.findViewById(R.id.ll_notification) != null);
        // notificationList is static and holds the two notices the server returns.
        assertEquals(2, NotificationsActivity.notificationList.size());
        assertEquals("Welcome", ((TextView) activity.recyclerView.findViewById(R.id.tv_notification_title)).getText().toString());
        activity.recyclerView.findViewById(R.id.ll_notification).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(NotificationsWebActivity.class, shadowOf(intent).getIntentClass());

        // Building the page from the captured intent carries its extras, so the title and URL come
        // from the tapped notice.
        NotificationsWebActivity page = Robolectric.buildActivity(NotificationsWebActivity.class, intent).setup().get();
        assertEquals("Welcome", ((TextView) page.findViewById(R.id.tv_web_title)).getText().toString());
        assertTrue(shadowOf(page.webView).getLastLoadedUrl().endsWith("/notice/1.html"));
        assertNull(shadowOf(page).getNextStartedActivity());
    }
}
