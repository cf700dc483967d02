package lantevik.welmetro.activity;

import android.os.Bundle;

import constants.AppConstants;
import model.NotificationItem;

/**
 * The page of the notification at AppConstants.notificationPosition, shown by WebActivity with its
 * title.
 */
public class NotificationsWebActivity extends WebActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NotificationItem item = NotificationsActivity.notificationList.get(AppConstants.notificationPosition);
        getIntent().putExtra("web_url", item.url);
        getIntent().putExtra("page_title", item.title);
        super.onCreate(savedInstanceState);
    }
}
