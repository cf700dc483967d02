/*
 * Shows a program guide for one channel on a landscape screen. onCreate themes the window, reads
 * the category from the launching intent, builds helper objects and an empty RecyclerView, then
 * starts an EpgLoadTask with this activity. showListings turns each EpgEvent in programList into
 * one text row and shows the name of the first stream in the newest channelList section above the
 * rows. Back closes the screen and Home is passed to a shared helper.
 */
package lantevik.welmetro.activity;

import epg.EpgLoadTask;
import epg.EpgSection;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.nemosofts.AppCompat;
import androidx.nemosofts.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.AppPrefs;
import app.api.TaskController;
import app.model.EpgEvent;

import java.net.CookieManager;
import java.net.CookiePolicy;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import app.welmetro.adapter.MediaListAdapter;
import item.LiveStream;

import lantevik.welmetro.R;

import utils.AppUtils;

import theme.ApplyThemes;

import dialog.ChannelSelectDialog;

public class EPGActivity extends AppCompatActivity {

    public String categoryId = "0";
    public static final int DEFAULT_CATEGORY_ID = 0;

    static {
        CookieManager cookieManager = new CookieManager();
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    public MediaListAdapter channelAdapter;

    public AppPrefs cache;
    public ChannelSelectDialog settings;
    public TaskController epgLoader;
    public ArrayList items;
    public final ArrayList channelList = new ArrayList<>();
    public final ArrayList programList = new ArrayList<>();

    public RecyclerView recyclerView;
    public ProgressBar progressBar;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        ApplyThemes.applyWindowFlags(this);
        ApplyThemes.applyNavigationBar(this);
        ApplyThemes.applyStatusBar(this);
        findViewById(R.id.bg_main_filter).setBackgroundResource(AppUtils.getBackgroundResource(this));
        findViewById(R.id.toolbar).setOnClickListener(view -> finish());

        if (AppUtils.isTvBox(this)){
            findViewById(R.id.toolbar).setVisibility(View.GONE);
        }

        // getStringExtra returns null when the intent carries no "cat_id", so a launch without
        // that extra replaces the "0" default with null.
        categoryId = getIntent().getStringExtra("cat_id");
        cache = new AppPrefs(this, 18);
        settings = new ChannelSelectDialog(this);
        epgLoader = new TaskController(this);
        items = new ArrayList<>();

        progressBar = findViewById(R.id.progressBar);
        recyclerView = findViewById(R.id.recyclerViewEPG);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);

        // Started last, so the helpers, lists and views that the task can reach through this
        // activity already exist.
        new EpgLoadTask(this).execute();
    }

    /**
     * Shows the listings in programList under the name of the last chosen channel.
     */
    public void showListings() {
        // Precondition: channelList holds at least one EpgSection, and the last one has a
        // non-empty items list that starts with a LiveStream. Otherwise get or one of the casts
        // throws.
        LiveStream channel = (LiveStream) ((EpgSection) channelList.get(channelList.size() - 1)).items.get(0);
        ((TextView) findViewById(R.id.tv_epg_channel)).setText(channel.name);
        // A new formatter is built on each call, so it uses the current time pattern from settings
        // and the device locale.
        SimpleDateFormat format = new SimpleDateFormat(settings.getTimeFormat(), Locale.getDefault());
        ArrayList<String> rows = new ArrayList<>();
        for (Object item : programList) {
            EpgEvent event = (EpgEvent) item;
            // start and end are epoch seconds stored as strings. Long.parseLong throws on
            // non-numeric text, and multiplying by 1000 gives milliseconds, so "90" becomes 90000
            // ms. Each row reads "start - end  title".
            rows.add(format.format(new Date(Long.parseLong(event.start) * 1000)) + " - "
                    + format.format(new Date(Long.parseLong(event.end) * 1000)) + "  " + event.title);
        }
        ((ListView) findViewById(R.id.lv_epg_listings)).setAdapter(new ArrayAdapter<>(this, R.layout.item_epg_listing, rows));
    }

    @Override
    public final int setAppCompat() {
        return AppCompat.COMPAT();
    }

    @Override
    public final int setLayoutResourceId() {
        return R.layout.activity_epg;
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only key-down events are handled. Back and Home are consumed by returning true, and
        // every other key or action goes to the default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }else if (keyCode == KeyEvent.KEYCODE_HOME) {
                AppUtils.handleHomeKey(this);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
