/*
 * Robolectric tests that drive the EPG, catch-up, radio and multi-screen activities against the
 * local panel the base class starts. Before each test, the signed-in preferences are committed and
 * MultiLoadTask runs synchronously, so live-TV data exists before any activity is built. Each test
 * clicks real views, then uses waitFor or main-looper idling so background loads can post back.
 * Only then does it check public activity fields, started intents, toasts and dialogs. Screen and
 * login settings are read back from the "setting_welmetro" preferences that signedIn writes.
 */
package lantevik.welmetro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.model.EpgEvent;
import app.tasks.MultiLoadTask;
import lantevik.welmetro.activity.CatchUpActivity;
import lantevik.welmetro.activity.EPGActivity;
import lantevik.welmetro.activity.FilterActivity;
import lantevik.welmetro.activity.FilterPlaylistActivity;
import lantevik.welmetro.activity.MultipleScreenActivity;
import lantevik.welmetro.activity.RadioActivity;
import lantevik.welmetro.activity.SettingMultiScreenActivity;
import lantevik.welmetro.activity.UI.OneUIActivity;

@RunWith(RobolectricTestRunner.class)
public class EpgRadioMultiScreenTest extends AppTestBase {

    private Context context;
    /**
     * The same preference file signedIn edits, so tests can seed settings before building an
     * activity and read back what it saved.
     */
    private SharedPreferences settings;

    @Before
    public void signInAndSync() throws Exception {
        context = RuntimeEnvironment.getApplication();
        settings = context.getSharedPreferences("setting_welmetro", 0);
        // Seeds a non-empty date_tv, the key HomeTest waits on as the mark of a finished live-TV
        // sync.
        signedIn().putString("date_tv", "1700000000000").commit();
        // doInBackground is called directly on the test thread, so the sync has finished before
        // the activity is built; "1" is the result the test requires.
        assertEquals("1", new MultiLoadTask(context, null).doInBackground(new Object[0]));
    }

    /**
     * Reduces listings to their titles so two channels' programmes can be compared by content;
     * every element must be an EpgEvent or the cast throws.
     */
    private static List<String> titles(List<?> events) {
        List<String> titles = new ArrayList<>();
        for (Object event : events) {
            titles.add(((EpgEvent) event).title);
        }
        return titles;
    }

    /**
     * getNextStartedActivity removes the intent it returns, so successive calls walk through the
     * activities started in order.
     */
    private static Class<?> next(Activity activity) {
        return shadowOf(shadowOf(activity).getNextStartedActivity()).getIntentClass();
    }

    @Test
    public void epgListsTheCategorysChannelsAndTheirListingsDiffer() throws Exception {
        // The cat_id extra "1" selects the category whose channels the test expects, two of them.
        EPGActivity activity = Robolectric.buildActivity(EPGActivity.class, new Intent().putExtra("cat_id", "1")).setup().get();
        waitFor(() -> activity.channelAdapter != null);
        assertEquals(2, activity.items.size());
        // Rows come back in view-tree order, so index 0 and 1 are the first and second channel
        // rows.
        List<View> rows = views(activity.recyclerView, R.id.ll_channel);

        rows.get(0).performClick();
        waitFor(() -> !activity.programList.isEmpty());
        List<String> first = titles(activity.programList);
        rows.get(1).performClick();
        // programList is refilled after the second click, so waiting merely for a non-empty list
        // would pass at once; this waits until the titles change.
        waitFor(() -> !titles(activity.programList).equals(first));
        assertEquals(9, activity.programList.size());
        assertNotEquals(first, titles(activity.programList));
        assertEquals("World Report", ((TextView) activity.findViewById(R.id.tv_epg_channel)).getText().toString());
        // Both the activity's list and the on-screen ListView adapter must show the second
        // channel's nine listings.
        assertEquals(9, ((ListView) activity.findViewById(R.id.lv_epg_listings)).getAdapter().getCount());

        // With no active network the next click must toast no_internet at once instead of loading;
        // no wait is needed before reading the toast.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        rows.get(0).performClick();
        assertEquals(context.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void catchUpOpensFromHomeAndBackLeaves() {
        OneUIActivity home = Robolectric.buildActivity(OneUIActivity.class).setup().get();
        home.findViewById(R.id.btn_catch_up).performClick();
        assertEquals(CatchUpActivity.class, next(home));
        // Robolectric only records the started intent, so the catch-up screen is built separately
        // to test its back button.
        CatchUpActivity activity = Robolectric.buildActivity(CatchUpActivity.class).setup().get();
        activity.findViewById(R.id.btn_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void radioPlaysAStationAndPausesOnACall() throws Exception {
        RadioActivity activity = Robolectric.buildActivity(RadioActivity.class).setup().get();
        waitFor(() -> !activity.radioList.isEmpty());
        // Row index 1 is the station named "World Report", as the name check below confirms.
        views(activity.recyclerView, R.id.ll_live_item).get(1).performClick();
        waitFor(() -> RadioActivity.player.isPlaying());
        assertTrue(RadioActivity.player.isPlaying());
        assertEquals("World Report", ((TextView) activity.findViewById(R.id.tv_radio_name)).getText().toString());

        // The same play button toggles: first pause, then resume.
        activity.findViewById(R.id.iv_radio_play).performClick();
        assertFalse(RadioActivity.player.isPlaying());
        activity.findViewById(R.id.iv_radio_play).performClick();
        assertTrue(RadioActivity.player.isPlaying());
        // Fires the focus-change listener from the last audio-focus request directly; a permanent
        // loss must pause playback.
        shadowOf(activity.audioManager).getLastAudioFocusRequest().listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        assertFalse(RadioActivity.player.isPlaying());
        // Resumes first, so the ringing broadcast below has playback to pause.
        activity.findViewById(R.id.iv_radio_play).performClick();

        context.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING));
        // Idling delivers the broadcast to its receiver before playback is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(RadioActivity.player.isPlaying());
    }

    @Test
    public void screensPickChannelsPlayAndAreRemoved() throws Exception {
        SettingMultiScreenActivity setting = Robolectric.buildActivity(SettingMultiScreenActivity.class).setup().get();
        setting.findViewById(R.id.rl_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_screen_3).performClick();
        // Advances the main looper clock 600 ms so work posted with a delay after the choice runs
        // before the saved count is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(3, settings.getInt("screen_data", 0));
        assertEquals("Screens: 3", ((TextView) setting.findViewById(R.id.rl_btn)).getText().toString());

        MultipleScreenActivity activity = Robolectric.buildActivity(MultipleScreenActivity.class).setup().get();
        // A count of 3 shows the third frame and keeps the fourth hidden.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fl_screen3).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.fl_screen4).getVisibility());
        activity.findViewById(R.id.fl_screen2).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(FilterActivity.class, shadowOf(pick).getIntentClass());
        // Returns a picked stream_id of 201 as if the filter screen finished; the activity must
        // then play it on player2 and label it "Sports One".
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("stream_id", "201"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.player2.isPlaying());
        assertEquals("Sports One", ((TextView) activity.findViewById(R.id.text2)).getText().toString());

        // A long click clears the screen: toast "Removed" and the placeholder shows again.
        activity.findViewById(R.id.fl_screen2).performLongClick();
        assertEquals("Removed", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.placeholder2.getVisibility());

        // With is_player set, stream 102 is opened straight onto screen 1 with no picker.
        MultipleScreenActivity fromPlayer = Robolectric.buildActivity(MultipleScreenActivity.class,
                new Intent().putExtra("is_player", true).putExtra("stream_id", "102")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fromPlayer.player1.isPlaying());
        assertEquals("World Report", ((TextView) fromPlayer.findViewById(R.id.text1)).getText().toString());
    }

    @Test
    public void settingsAskForTheCountAndAFailedScreenLeavesTheOthersPlaying() throws Exception {
        // A playlist login makes the empty-screen click open FilterPlaylistActivity instead of
        // FilterActivity.
        settings.edit().putString("login_type", "playlist").commit();
        SettingMultiScreenActivity setting = Robolectric.buildActivity(SettingMultiScreenActivity.class).setup().get();
        setting.findViewById(R.id.cb_is_screen).performClick();
        setting.findViewById(R.id.rl_btn_done).performClick();
        assertTrue(settings.getBoolean("is_screen", false));

        MultipleScreenActivity activity = Robolectric.buildActivity(MultipleScreenActivity.class).setup().get();
        // The saved is_screen flag makes the multi-screen activity ask for a count; choosing 2
        // hides the second row.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_screen_2).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.ll_row2).getVisibility());
        activity.findViewById(R.id.fl_screen1).performClick();
        assertEquals(FilterPlaylistActivity.class, next(activity));
        // Screen 1 gets a valid panel address built from the demo credentials; screen 2 gets an
        // unplayable one.
        activity.playChannel(1, panel + "/live/demo/demo123/101.m3u8");
        activity.playChannel(2, "not a stream address");
        shadowOf(Looper.getMainLooper()).idle();
        // The failing screen ends with no player and its placeholder shown, while screen 1 keeps
        // playing with its progress hidden.
        assertNull(activity.player2);
        assertEquals(View.VISIBLE, activity.placeholder2.getVisibility());
        assertTrue(activity.player1.isPlaying());
        assertEquals(View.GONE, activity.progress1.getVisibility());
    }
}
