package lantevik.welmetro.activity;

import androidx.nemosofts.AppCompat;
import androidx.nemosofts.AppCompatActivity;

import lantevik.welmetro.R;

public class LiveTvOptionActivity extends AppCompatActivity {

    @Override
    public int setLayoutResourceId() {
        return R.layout.activity_live_tv_option;
    }

    @Override
    public int setAppCompat() {
        return AppCompat.COMPAT();
    }
}
