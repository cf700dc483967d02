package listener;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import constants.AppConstants;
import lantevik.welmetro.R;
import lantevik.welmetro.activity.InterstitialActivity;
import lantevik.welmetro.activity.WebActivity;

/**
 * Kind 0, the ad image: opens the ad link, in the browser when it is external, otherwise in the
 * app's web screen. Any other kind, the skip button: closes the ad.
 */
public final class InterstitialClickListener implements View.OnClickListener {

    public final InterstitialActivity activity;
    public final int kind;

    public InterstitialClickListener(InterstitialActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 0:
                if (AppConstants.interAdLink.isEmpty()) {
                    return;
                }
                Intent intent;
                if (AppConstants.interAdLinkType.equals("external")) {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConstants.interAdLink));
                } else {
                    intent = new Intent(activity, WebActivity.class);
                    intent.putExtra("web_url", AppConstants.interAdLink);
                    intent.putExtra("page_title", activity.getString(R.string.app_name));
                }
                activity.startActivity(intent);
                return;
            default:
                activity.onBackPressed();
        }
    }
}
