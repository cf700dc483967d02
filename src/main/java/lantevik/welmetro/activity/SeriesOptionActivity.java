package lantevik.welmetro.activity;

import androidx.nemosofts.AppCompat;
import androidx.nemosofts.AppCompatActivity;

import lantevik.welmetro.R;

public class SeriesOptionActivity extends AppCompatActivity {

    @Override
    public int setLayoutResourceId() {
        return R.layout.activity_series_option;
    }

    @Override
    public int setAppCompat() {
        return AppCompat.COMPAT();
    }
}
