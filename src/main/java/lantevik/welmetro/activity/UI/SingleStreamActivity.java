package lantevik.welmetro.activity.UI;

import androidx.nemosofts.AppCompat;
import androidx.nemosofts.AppCompatActivity;

import lantevik.welmetro.R;

public class SingleStreamActivity extends AppCompatActivity {

    @Override
    public int setLayoutResourceId() {
        return R.layout.activity_single_stream;
    }

    @Override
    public int setAppCompat() {
        return AppCompat.COMPAT();
    }
}
