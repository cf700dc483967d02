/*
 * Lists the users stored in the database. MultiViewAdapter shows them, and taps on a row are
 * handled by MultiCallback kind 21. The progress dialog, the preferences wrapper and the
 * TaskController are public fields, all created in onCreate before the adapter is built. The add
 * button opens SelectPlayerActivity and closes this screen.
 */
package lantevik.welmetro.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.nemosofts.AppCompat;
import androidx.nemosofts.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.api.TaskController;
import app.welmetro.adapter.MultiViewAdapter;
import app.welmetro.ui.MultiCallback;
import database.DatabaseHelper;
import dialog.ChannelSelectDialog;
import dialog.ProgressDialog;
import lantevik.welmetro.R;
import model.PlaylistItem;
import theme.ApplyThemes;
import utils.AppUtils;

/**
 * The saved users: a tap logs in by the user's type, a long press deletes, add opens the login
 * chooser.
 */
public class UsersListActivity extends AppCompatActivity {

    /**
     * Null until onCreate runs, as are the three fields below.
     */
    public ProgressDialog progressDialog;
    public ChannelSelectDialog sharedPref;
    public TaskController apiHelper;
    public ArrayList<PlaylistItem> itemList;

    @Override
    public int setLayoutResourceId() {
        return R.layout.activity_users_list;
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
        findViewById(R.id.ll_users_list).setBackgroundResource(AppUtils.getBackgroundResource(this));

        progressDialog = new ProgressDialog(this);
        sharedPref = new ChannelSelectDialog(this);
        apiHelper = new TaskController(this);
        // Read from the database once, when the screen is created.
        itemList = new DatabaseHelper(this).getUsers();

        RecyclerView recyclerView = findViewById(R.id.rv_users_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new MultiViewAdapter(this, itemList, new MultiCallback(21, this)));
        findViewById(R.id.btn_add_user).setOnClickListener(view -> {
            startActivity(new Intent(this, SelectPlayerActivity.class));
            // Finishing means the user list is read again the next time this screen is created.
            finish();
        });
    }
}
