package lantevik.welmetro.activity.UI;

import lantevik.welmetro.R;

/**
 * The Glossy home: the shared sections; MultiCallback kind 13 loads its live TV.
 */
public class GlossyActivity extends HomeActivity {

    public GlossyActivity() {
        kind = 13;
    }

    @Override
    public int setLayoutResourceId() {
        return R.layout.activity_glossy;
    }

    public void loadTvData() {
        sync(2);
    }
}
