/*
 * Shows a full-screen image advert in landscape. Picasso loads the image at
 * AppConstants.interAdImage into the view and reports to an ActivityCallback. Taps on the image
 * and on the skip button go to InterstitialClickListener, told apart by the second argument, 0 or
 * 1. Leaving with Back clears the shared advert image and link and sets the link type back to
 * "external" before the screen closes.
 */
package lantevik.welmetro.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.nemosofts.AppCompat;
import androidx.nemosofts.AppCompatActivity;

import callbacks.ActivityCallback;

import listener.InterstitialClickListener;

import lantevik.welmetro.R;

import utils.AppUtils;

import theme.ApplyThemes;

import constants.AppConstants;

import com.squareup.picasso.Picasso;

public class InterstitialActivity extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;

    public ProgressBar progressBar;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        ApplyThemes.applyWindowFlags(this);
        ApplyThemes.applyNavigationBar(this);
        ApplyThemes.applyStatusBar(this);

        progressBar = findViewById(R.id.interstitial_progress_bar);

        ImageView imageView = findViewById(R.id.iv_interstitial);
        Picasso.get()
                .load(AppConstants.interAdImage)
                .into(imageView, new ActivityCallback(26, this));

        imageView.setOnClickListener(new InterstitialClickListener(this, 0));

        findViewById(R.id.btn_interstitial_skip).setOnClickListener(new InterstitialClickListener(this, 1));

        // On a TV box the skip button is hidden and the image takes focus, so remote keys act on
        // the image.
        if (AppUtils.isTvBox(this)){
            findViewById(R.id.btn_interstitial_skip).setVisibility(View.GONE);
            imageView.requestFocus();
        }
    }

    @Override
    public final int setAppCompat() {
        return AppCompat.COMPAT();
    }

    @Override
    public final int setLayoutResourceId() {
        return R.layout.activity_inter_ads;
    }

    @Override
    public final void onBackPressed() {
        // These AppConstants fields are static and shared, so they are reset here, before
        // super.onBackPressed closes the screen.
        AppConstants.interAdImage = "";
        AppConstants.interAdLinkType = "external";
        AppConstants.interAdLink = "";
        super.onBackPressed();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // The Back key goes through onBackPressed rather than finish, so the advert fields
                // are reset on this path as well.
                onBackPressed();
                return true;
            }else if (keyCode == KeyEvent.KEYCODE_HOME) {
                AppUtils.handleHomeKey(this);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
