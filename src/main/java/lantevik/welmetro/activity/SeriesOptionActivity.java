package lantevik.welmetro.activity;

import lantevik.welmetro.R;

/**
 * The series views of the cache, opening SeriesActivity.
 */
public class SeriesOptionActivity extends MoviesOptionActivity {

    @Override
    public int setLayoutResourceId() {
        return R.layout.activity_series_option;
    }

    @Override
    public Class<?> listScreen() {
        return SeriesActivity.class;
    }
}
