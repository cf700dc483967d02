/*
 * Robolectric tests cover the series screens: the category list with paging and sort, the details
 * page with seasons, episodes, favourite and trailer, the episode player, and the report dialog
 * that posts to the stub backend. signInAndSync runs CategorySyncTask with argument 1 on the test
 * thread and asserts "1", so the json_welmetro cache holds the synced series before each test.
 * details() opens a details page and waits until its first season's episodes are in. Tests then
 * click through views and check fields, started intents, the database and StubServers.reports.
 */
package lantevik.welmetro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.tasks.CategorySyncTask;
import constants.AppConstants;
import database.DatabaseHelper;
import lantevik.welmetro.activity.DetailsSeriesActivity;
import lantevik.welmetro.activity.PlayerEpisodesActivity;
import lantevik.welmetro.activity.PlayerSingleURLActivity;
import lantevik.welmetro.activity.SeriesActivity;
import model.EpgItem;
import model.EpisodeItem;
import server.StubServers;

@RunWith(RobolectricTestRunner.class)
public class SeriesTest extends AppTestBase {

    @Before
    public void signInAndSync() {
        Context context = RuntimeEnvironment.getApplication();
        signedIn().commit();
        assertEquals("1", new CategorySyncTask(context, null, 1).doInBackground(new Object[0]));
    }


    private static DetailsSeriesActivity details(String id, String name) throws Exception {
        // The intent carries the extras the list passes, with an empty cover and rating "8.3".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailsSeriesActivity.class)
                .putExtra("series_id", id).putExtra("series_name", name).putExtra("series_rating", "8.3").putExtra("series_cover", "");
        DetailsSeriesActivity activity = Robolectric.buildActivity(DetailsSeriesActivity.class, intent).setup().get();
        // seasonEpisodes holds the selected season's episodes and fills asynchronously, so the
        // page is ready once it is non-empty.
        waitFor(() -> !activity.seasonEpisodes.isEmpty());
        return activity;
    }

    private static List<String> titles(List episodes) {
        // Casts each element to EpisodeItem and collects its title; the titles look like "Harbor
        // Lights - S01E01 - The Pier".
        List<String> titles = new ArrayList<>();
        for (Object episode : episodes) {
            titles.add(((EpisodeItem) episode).title);
        }
        return titles;
    }

    @Test
    public void seriesScreenListsCategoriesAndPagesAndOpensDetails() throws Exception {
        SharedPreferences cache = RuntimeEnvironment.getApplication().getSharedPreferences("json_welmetro", 0);
        JSONArray synced = new JSONArray(cache.getString("json_series", "[]"));
        // Twenty shows, ids 6000 to 6019, in category "20", extend the synced list past one page.
        for (int i = 0; i < 20; i++) {
            synced.put(new JSONObject().put("name", "Show " + i).put("series_id", String.valueOf(6000 + i)).put("category_id", "20"));
        }
        cache.edit().putString("json_series", synced.toString()).commit();
        SeriesActivity activity = Robolectric.buildActivity(SeriesActivity.class).setup().get();
        waitFor(() -> !activity.seriesList.isEmpty());
        assertEquals(6, activity.categoryList.size());
        assertEquals("Crime", activity.categoryList.get(3).name);
        assertEquals("Harbor Lights", ((EpgItem) activity.seriesList.get(0)).name);
        // The first page holds 15 rows; scrolling to the end loads the rest, 21 in all.
        assertEquals(15, activity.seriesList.size());
        activity.seriesRecycler.scrollBy(0, 100000);
        waitFor(() -> activity.seriesList.size() == 21);
        assertEquals(21, activity.seriesList.size());

        // Saving the reversed order stores series_order and reloads the list, so the last added
        // "Show 19" comes first.
        activity.findViewById(R.id.cat_menu_btn).performClick();
        android.app.Dialog sort = ShadowDialog.getLatestDialog();
        sort.findViewById(R.id.tv_order_reversed).performClick();
        sort.findViewById(R.id.btn_order_save).performClick();
        assertTrue(activity.getSharedPreferences("json_welmetro", 0).getBoolean("series_order", false));
        waitFor(() -> !activity.seriesList.isEmpty() && !((EpgItem) activity.seriesList.get(0)).name.equals("Harbor Lights"));
        assertEquals("Show 19", ((EpgItem) activity.seriesList.get(0)).name);

        // The fifth category header shows only "Home Again", and its tile opens details with
        // series_id "2101".
        views(activity.categoryRecycler, R.id.tv_cat_header).get(4).performClick();
        waitFor(() -> !activity.seriesList.isEmpty() && ((EpgItem) activity.seriesList.get(0)).name.equals("Home Again"));
        assertEquals(1, activity.seriesList.size());

        views(activity.seriesRecycler, R.id.rl_stream).get(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailsSeriesActivity.class, shadowOf(next).getIntentClass());
        assertEquals("2101", next.getStringExtra("series_id"));
    }

    @Test
    public void detailsShowInfoAndEachSeasonsOwnEpisodes() throws Exception {
        DetailsSeriesActivity activity = details("2001", "Harbor Lights");
        assertEquals("Harbor Lights", activity.tvTitle.getText().toString());
        assertEquals("Ruth Blake", activity.tvDirector.getText().toString());
        // Two seasons load with the first selected. Tapping the second season replaces
        // seasonEpisodes with that season's episodes, and the episode list shows one card for
        // each.
        assertEquals(2, activity.seasonList.size());
        assertEquals(List.of("Harbor Lights - S01E01 - The Pier", "Harbor Lights - S01E02 - Low Tide"), titles(activity.seasonEpisodes));

        views(activity.findViewById(R.id.season_recycler_view), R.id.ll_season).get(1).performClick();
        assertEquals(List.of("Harbor Lights - S02E01 - Fog Bank", "Harbor Lights - S02E02 - Lighthouse"), titles(activity.seasonEpisodes));
        assertEquals(2, views(activity.episodeRecycler, R.id.ll_episode_card).size());
        // Opening details records the series once in recent_series.
        assertEquals(1, new DatabaseHelper(activity).getSeriesList("recent_series", false).size());

        // For "Home Again", the second season row is season 20, so season numbers come from the
        // data, not from the row position.
        DetailsSeriesActivity family = details("2101", "Home Again");
        views(family.findViewById(R.id.season_recycler_view), R.id.ll_season).get(1).performClick();
        assertEquals(List.of("Home Again - S20E01 - Reunion"), titles(family.seasonEpisodes));
    }

    @Test
    public void favouriteTogglesAndTrailerPlays() throws Exception {
        DetailsSeriesActivity activity = details("2001", "Harbor Lights");
        DatabaseHelper db = new DatabaseHelper(activity);
        // Each favourite tap flips whether "2001" is in fav_series.
        activity.ivFav.performClick();
        assertTrue(db.isFavorite("fav_series", "2001"));
        activity.ivFav.performClick();
        assertEquals(Boolean.FALSE, db.isFavorite("fav_series", "2001"));

        // The trailer starts PlayerSingleURLActivity with a URL on the stub video path, and the
        // trailer button stays visible afterwards.
        activity.findViewById(R.id.trailer_play).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent trailer = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerSingleURLActivity.class, shadowOf(trailer).getIntentClass());
        assertTrue(trailer.getStringExtra("channel_url").contains("/videos/hlTrailer04/"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.trailer_play).getVisibility());
    }

    @Test
    public void episodePlaysAndStepsToTheNextOne() throws Exception {
        DetailsSeriesActivity details = details("2001", "Harbor Lights");
        views(details.findViewById(R.id.season_recycler_view), R.id.ll_season).get(1).performClick();
        // Tapping the first episode of season 2 puts that season's two episodes into the static
        // AppConstants.episodeItems.
        views(details.episodeRecycler, R.id.ll_episode_card).get(0).performClick();
        Intent intent = shadowOf(details).getNextStartedActivity();
        assertEquals(PlayerEpisodesActivity.class, shadowOf(intent).getIntentClass());
        assertEquals(2, AppConstants.episodeItems.size());

        PlayerEpisodesActivity player = Robolectric.buildActivity(PlayerEpisodesActivity.class, intent).setup().get();
        waitFor(() -> player.tvTitle.getText().length() > 0);
        assertEquals("Harbor Lights - S02E01 - Fog Bank", player.tvTitle.getText().toString());
        // iv_next_episode changes the title to the next episode at once; playback of it starts
        // afterwards.
        player.findViewById(R.id.iv_next_episode).performClick();
        assertEquals("Harbor Lights - S02E02 - Lighthouse", player.tvTitle.getText().toString());
        waitFor(() -> player.player.isPlaying());
        assertTrue(player.player.isPlaying());
    }

    @Test
    public void reportReachesTheBackend() throws Exception {
        DetailsSeriesActivity activity = details("2001", "Harbor Lights");
        // tv_add_favourite opens the report dialog, titled with the page and the series name.
        activity.findViewById(R.id.tv_add_favourite).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Series - Harbor Lights", ((TextView) dialog.findViewById(R.id.tv_report_title)).getText().toString());
        EditText report = dialog.findViewById(R.id.et_report);
        // Submitting an empty report keeps the dialog open and sets an error on the field.
        dialog.findViewById(R.id.btn_report_submit).performClick();
        assertTrue(report.getError() != null);

        // StubServers.reports is counted first, so the new entry is found at index before whatever
        // earlier tests have posted.
        int before = StubServers.reports.size();
        report.setText("Episode 2 has no sound");
        dialog.findViewById(R.id.btn_report_submit).performClick();
        // The dialog closes once the report is sent, and the stub has recorded report_msg and
        // report_title as submitted.
        waitFor(() -> !dialog.isShowing());
        assertEquals(before + 1, StubServers.reports.size());
        assertEquals("Episode 2 has no sound", StubServers.reports.get(before).get("report_msg").getAsString());
        assertEquals("Series - Harbor Lights", StubServers.reports.get(before).get("report_title").getAsString());
    }
}
