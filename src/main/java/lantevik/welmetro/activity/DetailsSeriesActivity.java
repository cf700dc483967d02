package lantevik.welmetro.activity;

import androidx.nemosofts.AppCompat;
import androidx.nemosofts.AppCompatActivity;

import lantevik.welmetro.R;

public class DetailsSeriesActivity extends AppCompatActivity {

    @Override
    public int setLayoutResourceId() {
        return R.layout.activity_details_series;
    }

    @Override
    public int setAppCompat() {
        return AppCompat.COMPAT();
    }
}
