/*
 * Loads the URL from the intent extras into a WebView, with the title extra as its heading; the
 * back button closes the screen.
 */
package lantevik.welmetro.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.nemosofts.AppCompat;
import androidx.nemosofts.AppCompatActivity;

import lantevik.welmetro.R;
import theme.ApplyThemes;
import utils.AppUtils;

/**
 * Shows the page of the extra "web_url" under the title of the extra "page_title".
 */
public class WebActivity extends AppCompatActivity {

    public WebView webView;

    @Override
    public int setLayoutResourceId() {
        return R.layout.activity_web;
    }

    @Override
    public int setAppCompat() {
        return AppCompat.COMPAT();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApplyThemes.applyWindowFlags(this);
        findViewById(R.id.ll_web_main).setBackgroundResource(AppUtils.getBackgroundResource(this));
        // Back finishes the activity outright; it doesn't step back through the WebView's history.
        findViewById(R.id.btn_web_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_web_title)).setText(getIntent().getStringExtra("page_title"));
        webView = findViewById(R.id.wv_web);
        // With a plain WebViewClient, links followed in the page load inside this WebView instead
        // of being handed to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("web_url"));
    }
}
