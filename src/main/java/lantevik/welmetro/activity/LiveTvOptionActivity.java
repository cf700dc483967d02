/*
 * Reuses the movie option screen with the live TV layout and LiveTvActivity as the list screen, so
 * the four option buttons open it with the same type numbers. It adds a categories button, which
 * is checked before the parent's click handling.
 */
package lantevik.welmetro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import lantevik.welmetro.R;

/**
 * The live TV views of the cache, opening LiveTvActivity, plus the categories.
 */
public class LiveTvOptionActivity extends MoviesOptionActivity {

    @Override
    public int setLayoutResourceId() {
        return R.layout.activity_live_tv_option;
    }

    @Override
    public Class<?> listScreen() {
        return LiveTvActivity.class;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate has already wired back and the four options, so only categories is added
        // here.
        findViewById(R.id.btn_option_categories).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_option_categories) {
            startActivity(new Intent(this, CategoriesActivity.class));
            return;
        }
        // Every other view, back and the four options included, goes to the parent's handling.
        super.onClick(view);
    }
}
