package lantevik.welmetro.activity;

import androidx.nemosofts.AppCompat;
import androidx.nemosofts.AppCompatActivity;

import lantevik.welmetro.R;

public class PlayerSingleURLActivity extends AppCompatActivity {

    @Override
    public int setLayoutResourceId() {
        return R.layout.activity_player_single_url;
    }

    @Override
    public int setAppCompat() {
        return AppCompat.COMPAT();
    }
}
