/*
 * Searches one kind of content, chosen by the "page" extra of the opening intent. searchData trims
 * the typed query and rejects an empty one with a toast. Otherwise it runs a MultiLoadTask and
 * hands the mode to its SearchResultCallback. setEmpty swaps the results grid for the empty
 * layout.
 */
package lantevik.welmetro.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.nemosofts.AppCompat;
import androidx.nemosofts.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.tasks.MultiLoadTask;
import app.welmetro.ui.SearchClickListener;
import app.welmetro.ui.SearchResultCallback;
import theme.ApplyThemes;
import toast.ToastUtils;
import utils.AppUtils;

import lantevik.welmetro.R;

/**
 * Search of the screen that opened it (extra "page"): "Series" searches the series, a page naming
 * movies the movies, any other the live channels.
 */
public class SearchActivity extends AppCompatActivity {

    /**
     * The raw "page" extra; null when the intent has none, which searchData treats as the
     * live-channel mode.
     */
    public String page;
    public EditText searchInput;
    public ProgressBar progressBar;
    public View emptyLayout;
    public RecyclerView recyclerView;

    @Override
    public int setLayoutResourceId() {
        return R.layout.activity_search;
    }

    @Override
    public int setAppCompat() {
        return AppCompat.COMPAT();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        ApplyThemes.applyWindowFlags(this);
        ApplyThemes.applyStatusBar(this);
        ApplyThemes.applyNavigationBar(this);

        page = getIntent().getStringExtra("page");
        searchInput = findViewById(R.id.et_search);
        progressBar = findViewById(R.id.pb_search);
        emptyLayout = findViewById(R.id.ll_search_empty);
        recyclerView = findViewById(R.id.rv_search);
        recyclerView.setLayoutManager(new GridLayoutManager(this, AppUtils.isTvBox(this) ? 6 : 5));
        recyclerView.setHasFixedSize(true);

        // The back button and the search button share one listener class, told apart by the code 0
        // or 1.
        findViewById(R.id.iv_back_search).setOnClickListener(new SearchClickListener(this, 0));
        findViewById(R.id.btn_search).setOnClickListener(new SearchClickListener(this, 1));
    }

    public void searchData() {
        // Trimming makes a query of only spaces count as empty.
        String query = searchInput.getText().toString().trim();
        if (query.isEmpty()) {
            ToastUtils.show(this, getString(R.string.search_empty), Toast.LENGTH_SHORT);
            return;
        }
        // The tests are exact and case-sensitive: "Series" gives 0, "Movies" gives 1 because it
        // contains "Movie", and "series" or a null page gives 2.
        int mode = "Series".equals(page) ? 0 : page != null && page.contains("Movie") ? 1 : 2;
        new MultiLoadTask(this, query, new SearchResultCallback(this, mode)).execute();
    }

    public void setEmpty(boolean empty) {
        // The two views are always opposite: true shows only the empty layout, false only the
        // results grid.
        emptyLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is consumed here; other keys, Home included, go to the superclass.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
