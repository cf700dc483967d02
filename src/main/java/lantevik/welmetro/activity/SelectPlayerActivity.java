/*
 * Builds a vertical list of login choices: six fixed rows, then a downloads row only when
 * downloads are enabled. Each row is a SettingItem shown by a MediaAdapter. The MovieRowListener
 * gets the same list, so the row positions are the ones it sees.
 */
package lantevik.welmetro.activity;

import android.os.Bundle;

import androidx.nemosofts.AppCompat;
import androidx.nemosofts.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.welmetro.adapter.MediaAdapter;
import dialog.ChannelSelectDialog;
import lantevik.welmetro.R;
import listener.MovieRowListener;
import model.SettingItem;
import theme.ApplyThemes;
import utils.AppUtils;

/**
 * Lists the ways to log in; a tap opens the matching screen (MultiClickListener 13).
 */
public class SelectPlayerActivity extends AppCompatActivity {

    public ArrayList<SettingItem> items;

    @Override
    public int setLayoutResourceId() {
        return R.layout.activity_select_player;
    }

    @Override
    public int setAppCompat() {
        return AppCompat.COMPAT();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApplyThemes.applyWindowFlags(this);
        ApplyThemes.applyStatusBar(this);
        ApplyThemes.applyNavigationBar(this);
        findViewById(R.id.ll_select_player).setBackgroundResource(AppUtils.getBackgroundResource(this));

        items = new ArrayList<>();
        // This order fixes the row positions 0 to 5; the downloads row, when added, is always last
        // at position 6.
        for (int title : new int[]{R.string.app_type_xtream, R.string.app_type_stream, R.string.multi_user_menu,
                R.string.playlist_file, R.string.app_type_stb, R.string.url_stream}) {
            items.add(new SettingItem(getString(title), false, 0));
        }
        // Boolean.TRUE.equals counts a null result as disabled.
        if (Boolean.TRUE.equals(new ChannelSelectDialog(this).isDownloadEnabled())) {
            items.add(new SettingItem(getString(R.string.downloads), false, 0));
        }
        RecyclerView recyclerView = findViewById(R.id.rv_select_player);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new MediaAdapter(items, new MovieRowListener(this, 20, items), 3));
        // On a TV box the list takes focus, so the remote's D-pad starts on it.
        if (Boolean.TRUE.equals(AppUtils.isTvBox(this))) {
            recyclerView.requestFocus();
        }
    }
}
