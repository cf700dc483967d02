/*
 * Robolectric tests for start-up routing, update and info dialogs, panel sync from the home
 * screens, the playlist home, and the live-TV and series option screens. Every test starts signed
 * in with user_id "1". Tests needing data call a sync task's doInBackground directly. Clicks that
 * start a sync are followed by waitFor on the date key the sync writes to "setting_welmetro".
 * Checks read the "json_welmetro" cache, public activity fields, AppConstants statics and started
 * intents. The dialog test clears dialogText and appLogoUrl at its end because those static fields
 * keep their values after it.
 */
package lantevik.welmetro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.api.TaskController;
import app.tasks.CategorySyncTask;
import app.tasks.MultiLoadTask;
import database.DatabaseHelper;
import model.EpgItem;
import item.LiveStream;
import app.welmetro.ui.ActionHandler;
import constants.AppConstants;
import lantevik.welmetro.activity.LiveTvActivity;
import lantevik.welmetro.activity.LiveTvOptionActivity;
import lantevik.welmetro.activity.MovieActivity;
import lantevik.welmetro.activity.PlaylistLiveTvActivity;
import lantevik.welmetro.activity.SelectPlayerActivity;
import lantevik.welmetro.activity.SeriesActivity;
import lantevik.welmetro.activity.SeriesOptionActivity;
import lantevik.welmetro.activity.SplashActivity;
import lantevik.welmetro.activity.UI.GlossyActivity;
import lantevik.welmetro.activity.UI.MovieUIActivity;
import lantevik.welmetro.activity.UI.OneUIActivity;
import lantevik.welmetro.activity.UI.PlaylistActivity;
import lantevik.welmetro.activity.UI.SingleStreamActivity;
import lantevik.welmetro.activity.UsersListActivity;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTestBase {

    private SharedPreferences settings;

    @Before
    public void signIn() {
        Context context = RuntimeEnvironment.getApplication();
        settings = context.getSharedPreferences("setting_welmetro", 0);
        signedIn().putString("user_id", "1").commit();
    }

    /**
     * Unlike the other test class's helper, this returns null when nothing was started; it still
     * removes the intent it reads.
     */
    private static Class<?> next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : shadowOf(intent).getIntentClass();
    }

    /**
     * Each call builds a fresh splash and calls proceed directly to run routing. It waits with
     * peek, which leaves the intent queued, then consumes it with next.
     */
    private static Class<?> routeOf(SharedPreferences settings, String loginType, String home) throws Exception {
        settings.edit().putString("login_type", loginType).putString("ui_home", home).commit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        SplashActivity.proceed(splash);
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return next(splash);
    }

    @Test
    public void startRoutingPicksTheHomeOfTheLogin() throws Exception {
        // For example "xtream" with an empty ui_home routes to OneUIActivity, while "xui" with
        // "glossy" routes to GlossyActivity; an unknown login type "none" falls to
        // SelectPlayerActivity.
        assertEquals(OneUIActivity.class, routeOf(settings, "xtream", ""));
        assertEquals(GlossyActivity.class, routeOf(settings, "xui", "glossy"));
        assertEquals(PlaylistActivity.class, routeOf(settings, "playlist", ""));
        assertEquals(SingleStreamActivity.class, routeOf(settings, "single_stream", ""));
        assertEquals(SelectPlayerActivity.class, routeOf(settings, "none", ""));
    }

    @Test
    public void updateAndInfoDialogsOpenFromTheConfig() throws Exception {
        // With a non-empty dialogText, building a TaskController shows the update dialog carrying
        // that text.
        AppConstants.dialogText = "Version 2 is out";
        AppConstants.appUrl = "https://app.example/get";
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        new TaskController(splash, new b0.a_2(splash));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Version 2 is out", ((TextView) dialog.findViewById(R.id.tv_update_message)).getText().toString());
        // "Later" must close the dialog and let routing continue to the OneUI home.
        dialog.findViewById(R.id.btn_update_later).performClick();
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertFalse(dialog.isShowing());
        assertEquals(OneUIActivity.class, next(splash));

        new TaskController(splash, new b0.a_2(splash));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_update_now).performClick();
        // "Update now" starts an intent whose data is exactly appUrl.
        assertEquals("https://app.example/get", shadowOf(splash).getNextStartedActivity().getDataString());
        AppConstants.dialogText = "";

        AppConstants.appName = "Welmetro";
        AppConstants.appLogoUrl = panel + "/logo.png";
        // The handler built here shows the info dialog with appName, whose OK button must close
        // it.
        new ActionHandler(splash, 17);
        Dialog info = ShadowDialog.getLatestDialog();
        assertEquals("Welmetro", ((TextView) info.findViewById(R.id.appNamePurchase)).getText().toString());
        info.findViewById(R.id.dialogInfoOk).performClick();
        assertFalse(info.isShowing());
        AppConstants.appLogoUrl = "";
    }

    @Test
    public void panelSyncStoresWhatThePanelServedAndShowsTheDate() throws Exception {
        OneUIActivity home = Robolectric.buildActivity(OneUIActivity.class).setup().get();
        home.findViewById(R.id.btn_categories).performClick();
        // The categories button first asks through a session dialog; OK must dismiss it.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_session_ok).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // With date_movies still empty this click syncs movies instead of opening them; the wait
        // ends when the sync stores its date.
        home.findViewById(R.id.btn_movies).performClick();
        waitFor(() -> !settings.getString("date_movies", "").isEmpty());
        SharedPreferences cache = home.getSharedPreferences("json_welmetro", 0);
        int movies = new JSONArray(cache.getString("json_movie", "[]")).length();
        assertTrue(movies > 0);
        // The stored count must match the cached JSON array length, e.g. 5 movies gives
        // movie_size_all 5.
        assertEquals(movies, cache.getInt("movie_size_all", 0));
        assertTrue(home.moviesDateText.getText().toString().startsWith("Last updated: "));

        home.findViewById(R.id.btn_live_tv_all_channels).performClick();
        waitFor(() -> !settings.getString("date_tv", "").isEmpty());
        assertTrue(cache.getInt("live_size_all", 0) > 0);
        // The summary text updates after the live sync posts back, so it is waited on before the
        // assertion.
        waitFor(() -> ((TextView) home.findViewById(R.id.tv_main_text_3)).getText().toString().contains("Movies " + movies));
        assertTrue(((TextView) home.findViewById(R.id.tv_main_text_3)).getText().toString().contains("Movies " + movies));

        // Drops intents started by the sync clicks so the next reads see only the clicks below.
        shadowOf(home).clearNextStartedActivities();
        home.findViewById(R.id.btn_movies).performClick();
        assertEquals(MovieActivity.class, next(home));
        // A long click on Series must report itself handled and open the series options.
        assertTrue(home.findViewById(R.id.btn_series).performLongClick());
        assertEquals(SeriesOptionActivity.class, next(home));
        home.findViewById(R.id.ib_users).performClick();
        assertEquals(UsersListActivity.class, next(home));
        assertFalse(settings.getBoolean("is_logged", true));
        // Signing out through the users button clears is_logged and resets movie_size_all to 0;
        // the default of -1 tells a missing key apart from a reset.
        assertEquals(0, cache.getInt("movie_size_all", -1));
    }

    @Test
    public void otherHomesLoadLiveTvAndPosters() throws Exception {
        GlossyActivity glossy = Robolectric.buildActivity(GlossyActivity.class).setup().get();
        glossy.findViewById(R.id.btn_live_tv_all_channels).performClick();
        // OK in the session dialog starts the live sync; only after date_tv is set does the second
        // click open LiveTvActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_session_ok).performClick();
        waitFor(() -> !settings.getString("date_tv", "").isEmpty());
        glossy.findViewById(R.id.btn_live_tv_all_channels).performClick();
        assertEquals(LiveTvActivity.class, next(glossy));
        assertTrue(glossy.findViewById(R.id.btn_series).performLongClick());
        assertEquals(SeriesOptionActivity.class, next(glossy));

        // Emptied first so the wait proves MovieUIActivity itself filled the poster list.
        AppConstants.posterItems.clear();
        Robolectric.buildActivity(MovieUIActivity.class).setup();
        waitFor(() -> !AppConstants.posterItems.isEmpty());
        assertFalse(AppConstants.posterItems.isEmpty());
    }

    @Test
    public void playlistHomeShowsThePlaylistAndOpensItsScreens() throws Exception {
        settings.edit().putString("login_type", "playlist").putString("any_name", "Family").commit();
        // A cached two-element array gives the count "2 entries" shown below, next to the any_name
        // value.
        RuntimeEnvironment.getApplication().getSharedPreferences("json_welmetro", 0).edit()
                .putString("json_playlist", "[{},{}]").commit();
        PlaylistActivity home = Robolectric.buildActivity(PlaylistActivity.class).setup().get();
        assertEquals("Family", ((TextView) home.findViewById(R.id.tv_playlist_name)).getText().toString());
        assertEquals("2 entries", ((TextView) home.findViewById(R.id.tv_playlist_count)).getText().toString());
        home.findViewById(R.id.btn_playlist_live).performClick();
        assertEquals(PlaylistLiveTvActivity.class, next(home));
    }

    @Test
    public void optionScreenOpensTheListWithItsType() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("1", new MultiLoadTask(context, null).doInBackground(new Object[0]));
        // Adds a single recent channel; the option screen's recent button must list only it.
        new DatabaseHelper(context).addItem("recent_live", new LiveStream("Seen Channel", "2998", "", "1"), 0);
        LiveTvOptionActivity options = Robolectric.buildActivity(LiveTvOptionActivity.class).setup().get();
        options.findViewById(R.id.btn_option_recent).performClick();
        Intent intent = shadowOf(options).getNextStartedActivity();
        assertEquals(LiveTvActivity.class, shadowOf(intent).getIntentClass());
        // Builds the list screen from the intent the option screen started, so its extras choose
        // the list type.
        LiveTvActivity live = Robolectric.buildActivity(LiveTvActivity.class, intent).setup().get();
        waitFor(() -> !live.streams.isEmpty());
        assertEquals(1, live.selectedCategory);
        assertEquals(1, live.streams.size());
        assertEquals("Seen Channel", ((LiveStream) live.streams.get(0)).name);
    }

    @Test
    public void seriesOptionOpensTheSeriesOfItsType() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Syncs series data directly before saving one favourite show for the favourites button to
        // list.
        assertEquals("1", new CategorySyncTask(context, null, 1).doInBackground(new Object[0]));
        new DatabaseHelper(context).addItem("fav_series", new EpgItem("Saved Show", "2999", "", "5"), 0);
        SeriesOptionActivity options = Robolectric.buildActivity(SeriesOptionActivity.class).setup().get();
        options.findViewById(R.id.btn_option_favourites).performClick();
        SeriesActivity series = Robolectric.buildActivity(SeriesActivity.class, shadowOf(options).getNextStartedActivity()).setup().get();
        waitFor(() -> !series.seriesList.isEmpty());
        assertEquals(1, series.seriesList.size());
        assertEquals("Saved Show", ((EpgItem) series.seriesList.get(0)).name);
    }
}
