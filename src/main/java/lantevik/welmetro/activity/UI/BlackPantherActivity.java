package lantevik.welmetro.activity.UI;

import lantevik.welmetro.R;

/**
 * The Black Panther home: the shared sections; MultiCallback kind 12 refreshes its live TV.
 */
public class BlackPantherActivity extends HomeActivity {

    public BlackPantherActivity() {
        kind = 12;
    }

    @Override
    public int setLayoutResourceId() {
        return R.layout.activity_black_panther;
    }

    public void refreshTv() {
        sync(2);
    }
}
