/*
 * Reads every row of download_movie, highest id first, and turns each row into a StreamItem that
 * points at its local file. The items are shown in a four-column grid, with ActivityCallback 28
 * handling item actions. The icon and video URL are decrypted by the helper's actions as they are
 * read, and %27 in the name is turned back into an apostrophe.
 */
package lantevik.welmetro.activity;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;

import androidx.nemosofts.AppCompat;
import androidx.nemosofts.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model.StreamItem;
import app.welmetro.adapter.DownloadAdapter;
import callbacks.ActivityCallback;
import database.DatabaseHelper;
import theme.ApplyThemes;

import java.io.File;
import java.util.ArrayList;

import lantevik.welmetro.R;

/**
 * The finished downloads (table download_movie); a tap plays one in PlayerDownloadActivity.
 */
public class DownloadActivity extends AppCompatActivity {

    public final ArrayList<StreamItem> downloadList = new ArrayList<>();
    public RecyclerView recyclerView;

    @Override
    public int setLayoutResourceId() {
        return R.layout.activity_download;
    }

    @Override
    public int setAppCompat() {
        return AppCompat.COMPAT();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApplyThemes.applyWindowFlags(this);
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        recyclerView = findViewById(R.id.rv_download);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));

        DatabaseHelper dbHelper = new DatabaseHelper(this);
        // Every downloaded file is looked for in the temp subfolder of the app's external files
        // directory.
        String folder = getExternalFilesDir("").getAbsolutePath() + File.separator + "/temp/";
        // try-with-resources closes the cursor even when getColumnIndexOrThrow throws on a missing
        // column.
        try (Cursor cursor = dbHelper.db.query("download_movie", null, null, null, null, null, "id DESC")) {
            while (cursor.moveToNext()) {
                String container = cursor.getString(cursor.getColumnIndexOrThrow("container"));
                StreamItem item = new StreamItem(cursor.getString(cursor.getColumnIndexOrThrow("stream_id")),
                        cursor.getString(cursor.getColumnIndexOrThrow("name")).replace("%27", "'"), container,
                        dbHelper.actions.decrypt(cursor.getString(cursor.getColumnIndexOrThrow("stream_icon"))),
                        dbHelper.actions.decrypt(cursor.getString(cursor.getColumnIndexOrThrow("video_url"))));
                item.tempName = cursor.getString(cursor.getColumnIndexOrThrow("temp_name"));
                // The stored container is appended directly after the temp name, so temp name abc
                // with container .mp4 gives a URL ending in abc.mp4.
                item.url = "file://" + folder + item.tempName + container;
                downloadList.add(item);
            }
        }
        recyclerView.setAdapter(new DownloadAdapter(this, downloadList, new ActivityCallback(28, this)));
        // The empty label shows only when no row was read.
        findViewById(R.id.tv_empty).setVisibility(downloadList.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
