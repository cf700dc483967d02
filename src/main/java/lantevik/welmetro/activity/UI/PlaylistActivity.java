/*
 * Shows the stored playlist's name and channel count, and routes five buttons to their screens.
 * The name comes from the "any_name" setting and the count from the length of the JSON array saved
 * under "json_playlist". Both are read once, when the screen is created. Every click builds one
 * intent and starts it.
 */
package lantevik.welmetro.activity.UI;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.nemosofts.AppCompat;
import androidx.nemosofts.AppCompatActivity;

import org.json.JSONArray;

import lantevik.welmetro.R;
import lantevik.welmetro.activity.FilterPlaylistActivity;
import lantevik.welmetro.activity.PlaylistLiveTvActivity;
import lantevik.welmetro.activity.PlaylistMovieActivity;
import lantevik.welmetro.activity.SettingActivity;
import lantevik.welmetro.activity.UsersListActivity;
import utils.AppUtils;

/**
 * The playlist home: the saved playlist's name and size, and its live TV, movies and playlist screens.
 */
public class PlaylistActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    public int setLayoutResourceId() {
        return R.layout.activity_playlist;
    }

    @Override
    public int setAppCompat() {
        return AppCompat.COMPAT();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.ll_mainView).setBackgroundResource(AppUtils.getBackgroundResource(this));
        ((TextView) findViewById(R.id.tv_playlist_name)).setText(getSharedPreferences("setting_welmetro", Context.MODE_PRIVATE).getString("any_name", ""));
        // A missing value defaults to "[]", which gives 0. A stored value that doesn't parse as a
        // JSON array also gives 0 rather than stopping the screen.
        int size;
        try {
            size = new JSONArray(getSharedPreferences("json_welmetro", Context.MODE_PRIVATE).getString("json_playlist", "[]")).length();
        } catch (Exception e) {
            size = 0;
        }
        ((TextView) findViewById(R.id.tv_playlist_count)).setText(getString(R.string.playlist_count, size));
        // All five views share onClick, which tells them apart by id.
        int[] ids = {R.id.btn_playlist_live, R.id.btn_playlist_movies, R.id.btn_playlist_filter, R.id.ib_users, R.id.iv_settings};
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
        // On a TV box, focus starts on the live button.
        if (AppUtils.isTvBox(this)) {
            findViewById(R.id.btn_playlist_live).requestFocus();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        Intent intent;
        if (id == R.id.btn_playlist_live) {
            intent = new Intent(this, PlaylistLiveTvActivity.class);
        } else if (id == R.id.btn_playlist_movies) {
            intent = new Intent(this, PlaylistMovieActivity.class);
        } else if (id == R.id.btn_playlist_filter) {
            intent = new Intent(this, FilterPlaylistActivity.class);
        } else if (id == R.id.ib_users) {
            intent = new Intent(this, UsersListActivity.class).putExtra("from", "app");
        } else {
            // The else branch covers the settings icon and any other id, so an unmatched view also
            // opens settings.
            intent = new Intent(this, SettingActivity.class);
        }
        startActivity(intent);
    }
}
