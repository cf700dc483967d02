package lantevik.welmetro.activity.UI;

import androidx.nemosofts.AppCompat;
import androidx.nemosofts.AppCompatActivity;

import lantevik.welmetro.R;

public class BlackPantherActivity extends AppCompatActivity {

    @Override
    public int setLayoutResourceId() {
        return R.layout.activity_black_panther;
    }

    @Override
    public int setAppCompat() {
        return AppCompat.COMPAT();
    }
}
