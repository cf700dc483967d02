/*
 * Robolectric tests drive the live TV screens end to end: the channel grid with paging, sorting,
 * category search and locked categories, the playlist variant, the category grid, the filter
 * pickers, the live player and the house-ad counter. Before each test, signInAndSync commits the
 * sign-in settings and runs MultiLoadTask on the test thread, so the json_welmetro preferences
 * already hold synced panel data when a screen starts. Tests may append rows to that cache first,
 * then build an activity, wait on its asynchronous loads with waitFor, and inspect fields, started
 * intents, dialogs and toasts. The ad settings live in static AppConstants and StubServers fields
 * shared by all tests, so adsBackToStart restores them after every test.
 */
package lantevik.welmetro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.tasks.MultiLoadTask;
import app.tasks.StreamLoadTask;
import constants.AppConstants;
import database.DatabaseHelper;
import item.LiveStream;
import lantevik.welmetro.activity.CategoriesActivity;
import lantevik.welmetro.activity.EPGActivity;
import lantevik.welmetro.activity.FilterActivity;
import lantevik.welmetro.activity.FilterPlaylistActivity;
import lantevik.welmetro.activity.InterstitialActivity;
import lantevik.welmetro.activity.LiveTvActivity;
import lantevik.welmetro.activity.MultipleScreenActivity;
import lantevik.welmetro.activity.PlayerLiveActivity;
import lantevik.welmetro.activity.PlaylistLiveTvActivity;
import lantevik.welmetro.activity.SearchActivity;
import lantevik.welmetro.activity.WebActivity;
import server.StubServers;

@RunWith(RobolectricTestRunner.class)
public class LiveTvTest extends AppTestBase {

    /**
     * Application context set in signInAndSync; addToCache and the playlist test read and write
     * preferences through it.
     */
    private Context context;

    @Before
    public void signInAndSync() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // The settings are committed before the sync task runs, so the task can read them.
        signedIn().commit();
        // doInBackground is called directly, so the sync finishes before the test body starts;
        // asserting "1" makes a failed sync stop the test here rather than surface later as an
        // empty list.
        assertEquals("1", new MultiLoadTask(context, null).doInBackground(new Object[0]));
        // Interstitials are switched off so a channel tap starts the player directly;
        // houseAdOpensOnTheNthTap switches them back on for itself.
        AppConstants.isInterstitialAd = Boolean.FALSE;
    }

    @After
    public void adsBackToStart() {
        // These fields are static and outlive a single test, so every ad value that
        // houseAdOpensOnTheNthTap changes is reset here, whatever order JUnit runs the tests in.
        StubServers.houseAdInterval = 0;
        AppConstants.isInterstitialAd = Boolean.TRUE;
        AppConstants.interstitialAdId = "";
        AppConstants.interstitialAdNetwork = "";
        AppConstants.interstitialAdCount = 0;
    }


    /** Adds channels (and categories) to the synced panel cache. */
    private void addToCache(String key, JSONObject... rows) throws Exception {
        // Reads the array stored under key, or "[]" when there is none, appends each row after the
        // existing ones and commits synchronously. An activity built afterwards therefore sees the
        // synced rows followed by these extra ones.
        SharedPreferences cache = context.getSharedPreferences("json_welmetro", 0);
        JSONArray array = new JSONArray(cache.getString(key, "[]"));
        for (JSONObject row : rows) {
            array.put(row);
        }
        cache.edit().putString(key, array.toString()).commit();
    }

    private static JSONObject channel(int id, String categoryId) throws Exception {
        // Builds a row in the synced live-stream shape with an empty icon and a string stream_id;
        // for example, channel(519, "1") gives "Channel 519" with id "519" in category "1".
        return new JSONObject().put("name", "Channel " + id).put("stream_id", String.valueOf(id)).put("stream_icon", "").put("category_id", categoryId);
    }

    private static String name(Object stream) {
        // Casts an element of an activity's untyped stream list to LiveStream; an element of any
        // other type throws ClassCastException.
        return ((LiveStream) stream).name;
    }

    @Test
    public void liveTvPagesSortsFiltersAndPlays() throws Exception {
        // Twenty extra channels, ids 500 to 519, all in category "1", give the grid more rows than
        // fit on one page.
        for (int i = 0; i < 20; i++) {
            addToCache("json_live", channel(500 + i, "1"));
        }
        LiveTvActivity activity = Robolectric.buildActivity(LiveTvActivity.class).setup().get();
        // The first page loads asynchronously and holds at least 15 rows; the category list is
        // checked once that page is in.
        waitFor(() -> activity.streams.size() >= 15);
        assertEquals(7, activity.categories.size());
        assertEquals("News", activity.categories.get(3).name);
        // Scrolling far past the end triggers the next page, which brings the list to 22 rows (the
        // 20 added channels and 2 synced ones), while "Metro News" stays first in the default
        // order.
        activity.gridRecycler.scrollBy(0, 100000);
        waitFor(() -> activity.streams.size() == 22);
        assertEquals(22, activity.streams.size());
        assertEquals("Metro News", name(activity.streams.get(0)));

        // cat_menu_btn opens the sort dialog. Choosing reversed and saving reloads the list with
        // the last added channel, "Channel 519", first, and stores true under live_order in
        // json_welmetro.
        activity.findViewById(R.id.cat_menu_btn).performClick();
        Dialog sort = ShadowDialog.getLatestDialog();
        sort.findViewById(R.id.tv_order_reversed).performClick();
        sort.findViewById(R.id.btn_order_save).performClick();
        waitFor(() -> activity.streams.size() >= 15 && name(activity.streams.get(0)).equals("Channel 519"));
        assertTrue(context.getSharedPreferences("json_welmetro", 0).getBoolean("live_order", false));

        ((EditText) activity.findViewById(R.id.searchEt)).setText("spo");
        // The search field filters the category list, not the channels; "spo" leaves a single
        // category.
        waitFor(() -> activity.categoryAdapter.getItemCount() == 1);
        assertEquals(1, activity.categoryAdapter.getItemCount());

        // The first tile is still Channel 519 from the reversed order. Tapping it starts
        // PlayerLiveActivity and sets AppConstants.liveList and playPosition to the tapped
        // channel.
        views(activity.gridRecycler, R.id.ll_live_item).get(0).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerLiveActivity.class, shadowOf(play).getIntentClass());
        assertEquals("Channel 519", AppConstants.liveList.get(AppConstants.playPosition).name);

        // sub_menu_btn opens the search screen.
        activity.findViewById(R.id.sub_menu_btn).performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class, shadowOf(search).getIntentClass());

        // Category 0 is expected to yield no rows, so the empty container becomes visible and the
        // grid is hidden.
        activity.selectCategory(0);
        waitFor(() -> activity.emptyContainer.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.gridRecycler.getVisibility());
    }

    @Test
    public void lockedCategoryRefusesAWrongPassword() throws Exception {
        LiveTvActivity activity = Robolectric.buildActivity(LiveTvActivity.class).setup().get();
        waitFor(() -> !activity.streams.isEmpty());
        // Category 6 is locked, so selecting it shows a password dialog instead of loading. The
        // dialog's content holds the password field at child 0 and the confirm control at child 1.
        activity.selectCategory(6);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog lock = ShadowDialog.getLatestDialog();
        // The current load task is kept so the test can show that no new load starts after a wrong
        // password.
        StreamLoadTask before = activity.loadTask;
        ViewGroup form = (ViewGroup) ((ViewGroup) lock.findViewById(android.R.id.content)).getChildAt(0);
        EditText password = (EditText) form.getChildAt(0);
        password.setText("wrong");
        form.getChildAt(1).performClick();
        // A wrong password leaves the dialog open and sets an error on the field; loadTask is
        // still the same object, so no load was started.
        assertTrue(lock.isShowing());
        assertNotNull(password.getError());
        assertSame(before, activity.loadTask);
    }

    @Test
    public void playlistLiveTvListsGroupsAndPlaysTheChannelUrl() throws Exception {
        // Three playlist entries in two groups, Music and Local, have stream URLs on the stub
        // panel. login_type "playlist" selects the playlist flow for the screens that follow.
        JSONArray playlist = new JSONArray();
        for (String[] entry : new String[][]{{"Alpha", "Music"}, {"Beta", "Music"}, {"Gamma", "Local"}}) {
            playlist.put(new JSONObject().put("name", entry[0]).put("streamId", panel + "/live/" + entry[0] + ".m3u8")
                    .put("streamIcon", "").put("categoryId", entry[1]));
        }
        context.getSharedPreferences("json_welmetro", 0).edit().putString("json_playlist", playlist.toString()).commit();
        context.getSharedPreferences("setting_welmetro", 0).edit().putString("login_type", "playlist").commit();

        PlaylistLiveTvActivity activity = Robolectric.buildActivity(PlaylistLiveTvActivity.class).setup().get();
        // The first group, Music, shows Alpha and Beta; tapping the second group header leaves
        // only Gamma.
        waitFor(() -> activity.items.size() == 2);
        assertEquals(2, activity.categories.size());
        views(activity.categoryRecycler, R.id.tv_cat_header).get(1).performClick();
        waitFor(() -> activity.items.size() == 1);
        assertEquals("Gamma", name(activity.items.get(0)));

        views(activity.channelRecycler, R.id.ll_live_item).get(0).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerLiveActivity.class, shadowOf(play).getIntentClass());
        // The started intent is passed to a real PlayerLiveActivity to check that the channel URL
        // plays against the stub server.
        PlayerLiveActivity player = Robolectric.buildActivity(PlayerLiveActivity.class, play).setup().get();
        waitFor(() -> player.player.isPlaying());
        assertTrue(player.player.isPlaying());
    }

    @Test
    public void categoriesGridOpensTheCategorysChannels() throws Exception {
        CategoriesActivity activity = Robolectric.buildActivity(CategoriesActivity.class).setup().get();
        // Three categories load. Tapping the second tile opens EPGActivity with that category's
        // id, "2", in cat_id.
        waitFor(() -> activity.categories.size() == 3);
        views(activity.categoryList, R.id.r_main_layout_head).get(1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(EPGActivity.class, shadowOf(next).getIntentClass());
        assertEquals("2", next.getStringExtra("cat_id"));
    }

    @Test
    public void filterScreensReturnThePickedChannel() throws Exception {
        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class).setup().get();
        // FilterActivity first shows two channels. After the second category is picked, its list
        // starts with "Sports One", and picking its second row finishes with RESULT_OK and
        // stream_id "202".
        waitFor(() -> filter.itemList.size() == 2);
        views(filter.categoryRecyclerView, R.id.tv_cat_header).get(1).performClick();
        waitFor(() -> filter.itemList.size() == 2 && name(filter.itemList.get(0)).equals("Sports One"));
        views(filter.recyclerView, R.id.ll_live_item).get(1).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
        assertEquals("202", shadowOf(filter).getResultIntent().getStringExtra("stream_id"));

        // The playlist picker returns the entry's full URL as stream_id, where FilterActivity
        // returns a panel id.
        JSONArray playlist = new JSONArray().put(new JSONObject().put("name", "Alpha").put("streamId", panel + "/live/a.m3u8")
                .put("streamIcon", "").put("categoryId", "Music"));
        context.getSharedPreferences("json_welmetro", 0).edit().putString("json_playlist", playlist.toString()).commit();
        FilterPlaylistActivity picker = Robolectric.buildActivity(FilterPlaylistActivity.class).setup().get();
        waitFor(() -> picker.itemList.size() == 1);
        views(picker.recyclerView, R.id.ll_live_item).get(0).performClick();
        assertEquals(panel + "/live/a.m3u8", shadowOf(picker).getResultIntent().getStringExtra("stream_id"));
    }

    @Test
    public void livePlayerControls() throws Exception {
        // The player takes its list and position from static AppConstants, so both are set to a
        // fresh two-channel list before the activity is built.
        AppConstants.liveList.clear();
        AppConstants.liveList.add(new LiveStream("Metro News", "101", "", "1"));
        AppConstants.liveList.add(new LiveStream("World Report", "102", "", "1"));
        AppConstants.playPosition = 0;
        PlayerLiveActivity activity = Robolectric.buildActivity(PlayerLiveActivity.class).setup().get();
        waitFor(() -> activity.player.isPlaying());
        // Playback records the channel in recent_live; get(0) is the most recent entry, as the
        // later check after switching to "102" confirms.
        DatabaseHelper db = new DatabaseHelper(activity);
        assertEquals("101", db.getLiveList("recent_live", true).get(0).streamId);

        // Expanding shows the control panel, play/pause clears playWhenReady, and each favourite
        // tap flips whether "101" is in fav_live.
        activity.findViewById(R.id.btn_live_expand).performClick();
        assertEquals(View.VISIBLE, activity.expandedLayout.getVisibility());
        activity.playPauseButton.performClick();
        assertFalse(activity.player.getPlayWhenReady());
        activity.favButton.performClick();
        assertTrue(db.isFavorite("fav_live", "101"));
        activity.favButton.performClick();
        assertFalse(db.isFavorite("fav_live", "101"));

        // Next and previous move playPosition by one within the two-entry list.
        activity.findViewById(R.id.btn_live_next).performClick();
        assertEquals(1, AppConstants.playPosition);
        activity.findViewById(R.id.btn_live_previous).performClick();
        assertEquals(0, AppConstants.playPosition);

        // The channels dialog lists the entries as ll_epg_tv rows; tapping the second jumps to
        // position 1 and makes "102" the newest recent channel.
        activity.findViewById(R.id.btn_live_channels).performClick();
        views(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.ll_epg_tv).get(1).performClick();
        assertEquals(1, AppConstants.playPosition);
        assertEquals("102", db.getLiveList("recent_live", true).get(0).streamId);

        List<String> modes = new ArrayList<>();
        // The toast text is read after each tap, because only the latest toast can be fetched;
        // three taps go through the modes Full Screen, Zoom and Fit in turn.
        for (int i = 0; i < 3; i++) {
            activity.resizeButton.performClick();
            modes.add(ShadowToast.getTextOfLatestToast());
        }
        assertEquals(List.of("Full Screen", "Zoom", "Fit"), modes);

        // The multi-screen button passes the stream now playing, "102" after the jump from the
        // channel list.
        activity.findViewById(R.id.btn_live_multi).performClick();
        Intent multi = shadowOf(activity).getNextStartedActivity();
        assertEquals(MultipleScreenActivity.class, shadowOf(multi).getIntentClass());
        assertEquals("102", multi.getStringExtra("stream_id"));
    }

    @Test
    public void houseAdOpensOnTheNthTap() throws Exception {
        // With houseAdInterval at 3 on the stub server and interstitials on, the expected order is
        // three player starts and then InterstitialActivity on the fourth tap. Clearing the id,
        // network and count makes the tap counting start from zero.
        StubServers.houseAdInterval = 3;
        AppConstants.isInterstitialAd = Boolean.TRUE;
        AppConstants.interstitialAdId = "";
        AppConstants.interstitialAdNetwork = "";
        AppConstants.interstitialAdCount = 0;
        LiveTvActivity activity = Robolectric.buildActivity(LiveTvActivity.class).setup().get();
        waitFor(() -> !activity.streams.isEmpty());
        View tile = views(activity.gridRecycler, R.id.ll_live_item).get(0);

        tile.performClick();
        // The first tap also fills interstitialAdId; waiting for it keeps the next taps from
        // racing that load.
        waitFor(() -> !AppConstants.interstitialAdId.isEmpty());
        // Each tap's started activity class is collected so the whole sequence is compared in one
        // assertion.
        List<Class<?>> opened = new ArrayList<>();
        opened.add(shadowOf(shadowOf(activity).getNextStartedActivity()).getIntentClass());
        for (int i = 0; i < 3; i++) {
            tile.performClick();
            opened.add(shadowOf(shadowOf(activity).getNextStartedActivity()).getIntentClass());
        }
        assertEquals(List.of(PlayerLiveActivity.class, PlayerLiveActivity.class, PlayerLiveActivity.class, InterstitialActivity.class), opened);

        // A separate ad screen is built. Tapping the image opens WebActivity, which is set up with
        // that intent, and skip finishes the ad screen.
        InterstitialActivity ad = Robolectric.buildActivity(InterstitialActivity.class).setup().get();
        ad.findViewById(R.id.iv_interstitial).performClick();
        Intent web = shadowOf(ad).getNextStartedActivity();
        assertEquals(WebActivity.class, shadowOf(web).getIntentClass());
        Robolectric.buildActivity(WebActivity.class, web).setup();
        ad.findViewById(R.id.btn_interstitial_skip).performClick();
        assertTrue(ad.isFinishing());
    }
}
