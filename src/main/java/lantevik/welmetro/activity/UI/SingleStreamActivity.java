/*
 * Lists the single streams stored in the database. MultiViewAdapter shows them, and taps on a row
 * are handled by MultiCallback kind 22. The list is read once in onCreate. The add button replaces
 * this screen with the add-URL screen.
 */
package lantevik.welmetro.activity.UI;

import android.content.Intent;
import android.os.Bundle;

import androidx.nemosofts.AppCompat;
import androidx.nemosofts.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.welmetro.adapter.MultiViewAdapter;
import app.welmetro.ui.MultiCallback;
import database.DatabaseHelper;
import lantevik.welmetro.R;
import lantevik.welmetro.activity.AddSingleURLActivity;
import model.SingleStreamItem;
import theme.ApplyThemes;
import utils.AppUtils;

/**
 * The saved single streams: a tap plays one, a long press deletes, add opens the add-URL screen.
 */
public class SingleStreamActivity extends AppCompatActivity {

    public ArrayList<SingleStreamItem> streamList;

    @Override
    public int setLayoutResourceId() {
        return R.layout.activity_single_stream;
    }

    @Override
    public int setAppCompat() {
        return AppCompat.COMPAT();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window flags, status bar and navigation bar are styled before the views are set up.
        ApplyThemes.applyWindowFlags(this);
        ApplyThemes.applyStatusBar(this);
        ApplyThemes.applyNavigationBar(this);
        findViewById(R.id.ll_single_stream).setBackgroundResource(AppUtils.getBackgroundResource(this));

        // Read from the database once for each creation of this screen.
        streamList = new DatabaseHelper(this).getSingleStreams();
        RecyclerView recyclerView = findViewById(R.id.rv_single_stream);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new MultiViewAdapter(this, streamList, new MultiCallback(22, this)));
        findViewById(R.id.btn_add_single_url).setOnClickListener(view -> {
            startActivity(new Intent(this, AddSingleURLActivity.class));
            // Finishing here means the list is read from the database again the next time this
            // screen is created.
            finish();
        });
    }
}
