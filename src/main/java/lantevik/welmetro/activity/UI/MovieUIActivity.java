package lantevik.welmetro.activity.UI;

import androidx.nemosofts.AppCompat;
import androidx.nemosofts.AppCompatActivity;

import lantevik.welmetro.R;

public class MovieUIActivity extends AppCompatActivity {

    @Override
    public int setLayoutResourceId() {
        return R.layout.activity_movie_ui;
    }

    @Override
    public int setAppCompat() {
        return AppCompat.COMPAT();
    }
}
