package lantevik.welmetro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.nemosofts.AppCompat;
import androidx.nemosofts.AppCompatActivity;

import lantevik.welmetro.R;
import utils.AppUtils;

/**
 * The movie views of the cache: all, favourites, recent and top rated; each opens MovieActivity
 * with the StreamLoadTask type (0 all, 1 favourites, 2 recent, 3 top) as extra "type".
 * The live TV and series option screens are the same with their own layout and list screen.
 */
public class MoviesOptionActivity extends AppCompatActivity implements View.OnClickListener {

    public static final int[] OPTIONS = {R.id.btn_option_all, R.id.btn_option_favourites, R.id.btn_option_recent, R.id.btn_option_top};

    @Override
    public int setLayoutResourceId() {
        return R.layout.activity_movies_option;
    }

    @Override
    public int setAppCompat() {
        return AppCompat.COMPAT();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.ll_mainView).setBackgroundResource(AppUtils.getBackgroundResource(this));
        findViewById(R.id.btn_back).setOnClickListener(this);
        for (int id : OPTIONS) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_back) {
            finish();
            return;
        }
        for (int type = 0; type < OPTIONS.length; type++) {
            if (OPTIONS[type] == id) {
                startActivity(new Intent(this, listScreen()).putExtra("type", type));
            }
        }
    }

    public Class<?> listScreen() {
        return MovieActivity.class;
    }
}
