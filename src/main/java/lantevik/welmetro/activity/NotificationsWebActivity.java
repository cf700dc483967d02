package lantevik.welmetro.activity;

import static constants.AppConstants.IS_TYPE_TV_BOX;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.nemosofts.AppCompat;
import androidx.nemosofts.AppCompatActivity;

import constants.AppConstants;
import lantevik.welmetro.R;
import model.NotificationItem;
import theme.ApplyThemes;
import utils.AppUtils;

/**
 * The page of the notification at AppConstants.notificationPosition, with its title.
 */
public class NotificationsWebActivity extends AppCompatActivity {

    public WebView webView;

    @Override
    public int setLayoutResourceId() {
        return R.layout.activity_notifications_web;
    }

    @Override
    public int setAppCompat() {
        return AppCompat.COMPAT();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Boolean.TRUE.equals(IS_TYPE_TV_BOX)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        ApplyThemes.applyWindowFlags(this);
        ApplyThemes.applyStatusBar(this);
        ApplyThemes.applyNavigationBar(this);

        findViewById(R.id.rl_main).setBackgroundResource(AppUtils.getBackgroundResource(this));

        findViewById(R.id.iv_btn_back).setOnClickListener(v -> finish());
        if (Boolean.TRUE.equals(AppUtils.isTvBox(this))) {
            findViewById(R.id.iv_btn_back).setVisibility(View.GONE);
        }

        NotificationItem item = NotificationsActivity.notificationList.get(AppConstants.notificationPosition);
        ((TextView) findViewById(R.id.tv_notification_page_title)).setText(item.title);
        webView = findViewById(R.id.wv_notification);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(item.url);
    }
}
