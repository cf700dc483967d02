package lantevik.welmetro.activity;

import androidx.nemosofts.AppCompat;
import androidx.nemosofts.AppCompatActivity;

import lantevik.welmetro.R;

public class SettingGeneralActivity extends AppCompatActivity {

    @Override
    public int setLayoutResourceId() {
        return R.layout.activity_setting_general;
    }

    @Override
    public int setAppCompat() {
        return AppCompat.COMPAT();
    }
}
