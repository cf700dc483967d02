/*
 * Robolectric tests check the search screen as opened from the series, movie and live TV screens.
 * signInAndSync runs CategorySyncTask for arguments 0 and 1 and MultiLoadTask on the test thread,
 * so movies, series and live channels are all cached. search() opens a screen, follows its search
 * button into SearchActivity, submits a query and waits until the progress bar is hidden. Results
 * are checked through the visible text of the result list and by tapping the first result row.
 */
package lantevik.welmetro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.listener.LoadListener;
import app.tasks.CategorySyncTask;
import app.tasks.MultiLoadTask;
import constants.AppConstants;
import lantevik.welmetro.activity.DetailsSeriesActivity;
import lantevik.welmetro.activity.LiveTvActivity;
import lantevik.welmetro.activity.MovieActivity;
import lantevik.welmetro.activity.PlayerLiveActivity;
import lantevik.welmetro.activity.SearchActivity;
import lantevik.welmetro.activity.SeriesActivity;

@RunWith(RobolectricTestRunner.class)
public class SearchTest extends AppTestBase {

    @Before
    public void signInAndSync() {
        Context context = RuntimeEnvironment.getApplication();
        signedIn().commit();
        // Each doInBackground runs on the test thread, so all three syncs have finished before any
        // test starts.
        new CategorySyncTask(context, null, 0).doInBackground(new Object[0]);
        new CategorySyncTask(context, null, 1).doInBackground(new Object[0]);
        new MultiLoadTask(context, (LoadListener) null).doInBackground(new Object[0]);
    }

    private static List<String> texts(View view) {
        // Collects the text of each visible TextView in the subtree, depth first. Visibility is
        // only checked on TextViews, so a visible TextView inside a hidden ViewGroup is still
        // collected.
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** Opens search from the opener's search button and searches for the query. */
    private static SearchActivity search(Class<? extends Activity> opener, String query) throws Exception {
        // The search intent comes from the opener, so it carries the page that screen passes. The
        // query runs only when btn_search is pressed, and a hidden progress bar marks the end of
        // the search.
        Activity screen = Robolectric.buildActivity(opener).setup().get();
        screen.findViewById(R.id.sub_menu_btn).performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(SearchActivity.class, shadowOf(intent).getIntentClass());
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.et_search)).setText(query);
        activity.findViewById(R.id.btn_search).performClick();
        waitFor(() -> activity.progressBar.getVisibility() == View.GONE);
        return activity;
    }

    @Test
    public void seriesSearchFindsByPartOfTheName() throws Exception {
        // Lower-case "harb" finds "Harbor Lights" but not "Home Again", so matching is on part of
        // the name and ignores case.
        SearchActivity activity = search(SeriesActivity.class, "harb");
        assertEquals("Series", activity.page);
        assertTrue(texts(activity.recyclerView).contains("Harbor Lights"));
        assertTrue(!texts(activity.recyclerView).contains("Home Again"));
        SeriesTest.views(activity.recyclerView, R.id.rl_stream).get(0).performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailsSeriesActivity.class, shadowOf(details).getIntentClass());
        assertEquals("2001", details.getStringExtra("series_id"));
    }

    @Test
    public void movieSearchFindsByPartOfTheName() throws Exception {
        SearchActivity activity = search(MovieActivity.class, "umbrel");
        assertTrue(texts(activity.recyclerView).contains("The Lost Umbrella"));
        assertTrue(!texts(activity.recyclerView).contains("Night Runner"));
        // The movie result opens with the found movie's id, "1101".
        SeriesTest.views(activity.recyclerView, R.id.rl_stream).get(0).performClick();
        assertEquals("1101", shadowOf(activity).getNextStartedActivity().getStringExtra("stream_id"));
    }

    @Test
    public void liveSearchFindsByPartOfTheName() throws Exception {
        SearchActivity activity = search(LiveTvActivity.class, "sport");
        assertTrue(texts(activity.recyclerView).contains("Sports One"));
        assertTrue(!texts(activity.recyclerView).contains("Metro News"));
        // A live result starts the player and makes the found channel the current AppConstants
        // entry.
        SeriesTest.views(activity.recyclerView, R.id.ll_live_item).get(0).performClick();
        assertEquals(PlayerLiveActivity.class, shadowOf(shadowOf(activity).getNextStartedActivity()).getIntentClass());
        assertEquals("Sports One", AppConstants.liveList.get(AppConstants.playPosition).name);
    }

    @Test
    public void noMatchShowsNoDataAndEmptyQueryItsMessage() throws Exception {
        // A query with no match shows the empty layout and a no_data_found toast.
        SearchActivity activity = search(SeriesActivity.class, "zzz");
        assertEquals(View.VISIBLE, activity.emptyLayout.getVisibility());
        assertEquals(activity.getString(R.string.no_data_found), ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.et_search)).setText("  ");
        // A query of only spaces counts as empty and shows search_empty.
        activity.findViewById(R.id.btn_search).performClick();
        assertEquals(activity.getString(R.string.search_empty), ShadowToast.getTextOfLatestToast());
    }
}
