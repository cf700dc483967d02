/*
 * Robolectric tests cover the movie screens: the category list and paged grid, sorting of
 * favourites, the playlist variant, the details page with cast, favourite, trailer and play, the
 * movie player, and downloads from DownloadService through DownloadActivity into
 * PlayerDownloadActivity. signInAndSync stores the sign-in settings plus a tmdb_key, then runs
 * CategorySyncTask with argument 0 on the test thread, so the json_welmetro cache holds synced
 * movies before any screen starts. Tests extend that cache or the database, start activities with
 * explicit intents, wait for asynchronous loads with waitFor, and check started intents and
 * services, toasts, stored rows and downloaded bytes.
 */
package lantevik.welmetro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.annotation.GraphicsMode;

import app.tasks.CategorySyncTask;
import database.DatabaseHelper;
import lantevik.welmetro.activity.DetailsMovieActivity;
import lantevik.welmetro.activity.DownloadActivity;
import lantevik.welmetro.activity.DownloadService;
import lantevik.welmetro.activity.MovieActivity;
import lantevik.welmetro.activity.PlayerDownloadActivity;
import lantevik.welmetro.activity.PlayerMovieActivity;
import lantevik.welmetro.activity.PlayerSingleURLActivity;
import lantevik.welmetro.activity.PlaylistMovieActivity;
import model.CastMember;
import model.ChannelItem;

@RunWith(RobolectricTestRunner.class)
public class MoviesTest extends AppTestBase {

    @Before
    public void signInAndSync() {
        Context context = RuntimeEnvironment.getApplication();
        signedIn().putString("tmdb_key", "key").commit();
        // doInBackground runs on the test thread, so the movie sync has finished, and must have
        // returned "1", before each test body.
        assertEquals("1", new CategorySyncTask(context, null, 0).doInBackground(new Object[0]));
    }


    static String title(Object movie) {
        // Package-private and static so other tests in the package can call it; it casts an
        // element of an untyped movie list to ChannelItem and returns the title.
        return ((ChannelItem) movie).title;
    }

    private static DetailsMovieActivity details(String id, String name) throws Exception {
        // The intent carries the extras the grid passes: an icon URL on the stub panel built from
        // the id, and rating "7.4".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailsMovieActivity.class)
                .putExtra("stream_id", id).putExtra("stream_name", name).putExtra("stream_icon", panel + "/images/movie_" + id + ".png").putExtra("stream_rating", "7.4");
        DetailsMovieActivity activity = Robolectric.buildActivity(DetailsMovieActivity.class, intent).setup().get();
        // trailerId is filled by the asynchronous details load, so a non-empty value means the
        // page has its data before the test continues.
        waitFor(() -> !activity.trailerId.isEmpty());
        return activity;
    }

    @Test
    public void movieScreenListsCategoriesPagesAndOpensDetails() throws Exception {
        SharedPreferences cache = RuntimeEnvironment.getApplication().getSharedPreferences("json_welmetro", 0);
        JSONArray synced = new JSONArray(cache.getString("json_movie", "[]"));
        // Twenty extra movies, ids 5000 to 5019, in category "10", make the synced list longer
        // than one page.
        for (int i = 0; i < 20; i++) {
            synced.put(new JSONObject().put("name", "Movie " + i).put("stream_id", String.valueOf(5000 + i)).put("category_id", "10"));
        }
        cache.edit().putString("json_movie", synced.toString()).commit();
        MovieActivity activity = Robolectric.buildActivity(MovieActivity.class).setup().get();
        // The first page holds 15 movies, with the synced "Night Runner" and "Steel Harbor" ahead
        // of the added ones.
        waitFor(() -> !activity.movies.isEmpty());
        assertEquals(7, activity.categories.size());
        assertEquals("Action", activity.categories.get(3).name);
        assertEquals(List.of("Night Runner", "Steel Harbor"), List.of(title(activity.movies.get(0)), title(activity.movies.get(1))));
        assertEquals(15, activity.movies.size());
        // Scrolling past the end loads the next page; 22 distinct titles show that it appended new
        // rows rather than repeating the first page.
        activity.gridRecycler.scrollBy(0, 100000);
        waitFor(() -> activity.movies.size() == 22);
        Set<String> distinct = new HashSet<>();
        for (Object movie : activity.movies) {
            distinct.add(title(movie));
        }
        assertEquals(22, distinct.size());
        ((EditText) activity.findViewById(R.id.searchEt)).setText("Dra");
        // "Dra" narrows the category adapter to one entry, and clearing the text brings back its
        // six items.
        waitFor(() -> activity.categoryAdapter.items.size() == 1);
        assertEquals(1, activity.categoryAdapter.items.size());
        ((EditText) activity.findViewById(R.id.searchEt)).setText("");
        waitFor(() -> activity.categoryAdapter.items.size() == 6);

        // The fifth category header lists "The Lost Umbrella" first, and its tile opens
        // DetailsMovieActivity with stream_id "1101".
        views(activity.categoryList, R.id.tv_cat_header).get(4).performClick();
        waitFor(() -> !activity.movies.isEmpty());
        assertEquals("The Lost Umbrella", title(activity.movies.get(0)));

        views(activity.gridRecycler, R.id.rl_stream).get(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailsMovieActivity.class, shadowOf(next).getIntentClass());
        assertEquals("1101", next.getStringExtra("stream_id"));
    }

    @Test
    public void toolbarSortsFavouritesAndOpensSearch() throws Exception {
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        // Two favourites are written straight into fav_movie; the first category header is
        // expected to show exactly these two.
        db.addItem("fav_movie", new ChannelItem("Night Runner", "1001", "", "7.4", "10"), 0);
        db.addItem("fav_movie", new ChannelItem("Quiet River", "1201", "", "8.1", "12"), 0);
        MovieActivity activity = Robolectric.buildActivity(MovieActivity.class).setup().get();
        waitFor(() -> !activity.movies.isEmpty());
        views(activity.categoryList, R.id.tv_cat_header).get(0).performClick();
        waitFor(() -> activity.movies.size() == 2);
        // The first title is kept so the reversed sort can be shown to change it, without relying
        // on which title the default order puts first.
        String first = title(activity.movies.get(0));

        activity.findViewById(R.id.cat_menu_btn).performClick();
        Dialog sort = ShadowDialog.getLatestDialog();
        sort.findViewById(R.id.tv_order_reversed).performClick();
        sort.findViewById(R.id.btn_order_save).performClick();
        waitFor(() -> activity.movies.size() == 2);
        assertNotEquals(first, title(activity.movies.get(0)));

        // sub_menu_btn starts search with the page extra "Movies".
        activity.findViewById(R.id.sub_menu_btn).performClick();
        assertEquals("Movies", shadowOf(activity).getNextStartedActivity().getStringExtra("page"));
    }

    @Test
    public void playlistMoviesListByGroupAndPlay() throws Exception {
        // movie is the shared URL prefix. The two entries sit in groups Action and Drama, so two
        // categories show and the second lists only Quiet River.
        String movie = panel + "/movie/demo/demo123/";
        RuntimeEnvironment.getApplication().getSharedPreferences("json_welmetro", 0).edit().putString("json_playlist",
                "[{\"name\":\"Night Runner\",\"streamId\":\"" + movie + "1001.mp4\",\"streamIcon\":\"\",\"categoryId\":\"Action\"},"
                        + "{\"name\":\"Quiet River\",\"streamId\":\"" + movie + "1201.mp4\",\"streamIcon\":\"\",\"categoryId\":\"Drama\"}]").commit();
        PlaylistMovieActivity activity = Robolectric.buildActivity(PlaylistMovieActivity.class).setup().get();
        waitFor(() -> !activity.items.isEmpty());
        assertEquals(2, activity.categories.size());
        assertEquals("Night Runner", title(activity.items.get(0)));

        views(activity.categoryRecycler, R.id.tv_cat_header).get(1).performClick();
        waitFor(() -> !activity.items.isEmpty());
        assertEquals("Quiet River", title(activity.items.get(0)));
        // A playlist movie skips the details page: the tap starts PlayerSingleURLActivity with the
        // stored URL as channel_url.
        views(activity.movieRecycler, R.id.rl_stream).get(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerSingleURLActivity.class, shadowOf(next).getIntentClass());
        assertEquals(movie + "1201.mp4", next.getStringExtra("channel_url"));
    }

    @Test
    public void detailsShowInfoCastFavouriteTrailerAndPlay() throws Exception {
        DetailsMovieActivity activity = details("1001", "Night Runner");
        // Cast loads after the details. Each cast member gets one ll_cast row, and tapping a row
        // toasts that member's name.
        waitFor(() -> !activity.castList.isEmpty());
        assertEquals("Lena Ortiz", ((CastMember) activity.castList.get(0)).name);
        assertEquals(activity.castList.size(), views(activity.findViewById(R.id.rv), R.id.ll_cast).size());
        views(activity.findViewById(R.id.rv), R.id.ll_cast).get(1).performClick();
        assertEquals("Jon Pike", ShadowToast.getTextOfLatestToast());

        // Each favourite tap flips whether "1001" is in fav_movie.
        activity.ivFav.performClick();
        assertTrue(activity.dbHelper.isFavorite("fav_movie", "1001"));
        activity.ivFav.performClick();
        assertEquals(Boolean.FALSE, activity.dbHelper.isFavorite("fav_movie", "1001"));

        activity.findViewById(R.id.trailer_play).performClick();
        // The extractor hands the streams on 10 ms later.
        waitFor(() -> {
            // Advancing the main looper by 10 ms on each poll lets that delayed step run; without
            // it no activity would ever be started.
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            return shadowOf(activity).peekNextStartedActivity() != null;
        });
        Intent trailer = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerSingleURLActivity.class, shadowOf(trailer).getIntentClass());
        // The trailer URL points to the stub server's video path for the trailer id the details
        // page loaded.
        assertTrue(trailer.getStringExtra("channel_url").contains("/videos/nrTrailer01/"));

        activity.findViewById(R.id.btn_play).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerMovieActivity.class, shadowOf(play).getIntentClass());
        assertEquals(panel + "/movie/demo/demo123/1001.mp4", play.getStringExtra("stream_url"));
    }

    @Test
    public void playerPlaysResizesTogglesControlsAndRecordsRecent() throws Exception {
        // The player gets the same extras the details page passes, including the direct
        // stream_url.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerMovieActivity.class).putExtra("stream_id", "1001")
                .putExtra("stream_name", "Night Runner").putExtra("stream_icon", "").putExtra("stream_rating", "7.4")
                .putExtra("stream_url", panel + "/movie/demo/demo123/1001.mp4");
        PlayerMovieActivity player = Robolectric.buildActivity(PlayerMovieActivity.class, intent).setup().get();
        waitFor(() -> player.player.isPlaying());
        assertTrue(player.player.isPlaying());
        assertEquals(1, new DatabaseHelper(player).getMovieList("recent_movie", false).size());

        List<String> modes = new ArrayList<>();
        // Four taps show that the mode cycle wraps: after Fit, the next tap returns to Full
        // Screen.
        for (int i = 0; i < 4; i++) {
            player.resizeButton.performClick();
            modes.add(ShadowToast.getTextOfLatestToast());
        }
        assertEquals(List.of("Full Screen", "Zoom", "Fit", "Full Screen"), modes);

        // The title bar follows the controller: hiding the controller hides it, and showing the
        // controller brings it back.
        player.playerView.controller.hide();
        assertEquals(View.GONE, player.findViewById(R.id.player_title_bar_movie).getVisibility());
        player.playerView.showController();
        assertEquals(View.VISIBLE, player.findViewById(R.id.player_title_bar_movie).getVisibility());
    }

    @Test
    public void downloadCompletesIsListedAndIsNotRepeated() throws Exception {
        DetailsMovieActivity activity = details("1001", "Night Runner");
        // btn_download starts DownloadService with the START action. Robolectric records started
        // services without running them, so the test builds the service from that intent and calls
        // startCommand itself.
        activity.findViewById(R.id.btn_download).performClick();
        Intent start = shadowOf(activity).getNextStartedService();
        assertEquals("com.mydownload.action.START", start.getAction());
        Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 1);
        // The download runs in the background; isDownloaded for id "1001" with ".mp4" turns true
        // once the file is stored.
        waitFor(() -> activity.dbHelper.isDownloaded("1001", ".mp4"));
        assertTrue(activity.dbHelper.isDownloaded("1001", ".mp4"));

        // A second tap on a downloaded movie starts no service and shows msg_already_downloaded
        // instead.
        activity.findViewById(R.id.btn_download).performClick();
        assertNull(shadowOf(activity).getNextStartedService());
        assertEquals(activity.getString(R.string.msg_already_downloaded), ShadowToast.getTextOfLatestToast());

        // DownloadActivity lists the one download with its source URL, shows its stored cover as a
        // bitmap, and opens PlayerDownloadActivity with the movie title.
        DownloadActivity downloads = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        assertEquals(1, downloads.downloadList.size());
        assertEquals(panel + "/movie/demo/demo123/1001.mp4", downloads.downloadList.get(0).videoUrl);
        views(downloads.recyclerView, R.id.ll_cards).get(0).performClick();
        Intent play = shadowOf(downloads).getNextStartedActivity();
        assertEquals(PlayerDownloadActivity.class, shadowOf(play).getIntentClass());
        assertEquals("Night Runner", play.getStringExtra("channel_title"));
        assertNotNull(((BitmapDrawable) ((ImageView) views(downloads.recyclerView, R.id.iv_cardImage).get(0)).getDrawable()).getBitmap());
        PlayerDownloadActivity player = Robolectric.buildActivity(PlayerDownloadActivity.class, play).setup().get();
        // The player's private url field is read by reflection. Its path names the local file,
        // whose bytes must match what the stub panel serves for the same URL, which shows the
        // whole file was saved.
        Field given = player.player.getClass().getDeclaredField("url");
        given.setAccessible(true);
        byte[] served = new URL(panel + "/movie/demo/demo123/1001.mp4").openStream().readAllBytes();
        assertArrayEquals(served, Files.readAllBytes(Paths.get(Uri.parse((String) given.get(player.player)).getPath())));
    }

    /**
     * NATIVE graphics mode makes Robolectric really decode images, so an icon that is not an image
     * behaves as it would on a device.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void downloadWhoseIconIsNoImageIsStillListed() throws Exception {
        DetailsMovieActivity activity = details("1002", "Steel Harbor");
        // The icon is swapped for a URL that serves an HTML page before download. The movie must
        // still be recorded as downloaded, here with stream 1002's ".mkv" extension.
        activity.streamIcon = panel + "/ads/1.html";
        activity.findViewById(R.id.btn_download).performClick();
        Robolectric.buildService(DownloadService.class, shadowOf(activity).getNextStartedService()).create().startCommand(0, 1);
        waitFor(() -> activity.dbHelper.isDownloaded("1002", ".mkv"));
        assertTrue(activity.dbHelper.isDownloaded("1002", ".mkv"));
    }
}
