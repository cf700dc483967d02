/*
 * Fetches notifications in the background and lists them. onCreate wires the views and starts
 * NotificationLoadTask only when a connection is present. The task shows the progress bar, posts
 * the request, parses rows off the main thread and hands the result to onNotificationsLoaded,
 * which fills the shared list and binds the adapter. Without a connection, the empty view and a
 * toast appear and nothing is requested. The static list outlives the activity, and
 * NotificationsWebActivity reads an entry from it by index.
 */
package lantevik.welmetro.activity;

import static constants.AppConstants.IS_TYPE_TV_BOX;

import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.nemosofts.AppCompat;
import androidx.nemosofts.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import app.api.TaskController;
import app.welmetro.adapter.NotificationAdapter;
import app.welmetro.ui.MultiCallback;
import lantevik.welmetro.R;
import model.NotificationItem;
import network.NetworkUtils;
import theme.ApplyThemes;
import toast.ToastUtils;
import utils.AppUtils;

/**
 * Notifications from the backend ("get_notification"); a tap opens NotificationsWebActivity at
 * AppConstants.notificationPosition of this list.
 */
public class NotificationsActivity extends AppCompatActivity {

    /**
     * This static list is cleared and refilled on each load, so an index stored before a reload
     * may point at a different item or past the end.
     */
    public static final ArrayList<NotificationItem> notificationList = new ArrayList<>();

    public RecyclerView recyclerView;
    public View progressBar;
    public View emptyView;

    @Override
    public int setLayoutResourceId() {
        return R.layout.activity_notifications;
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

        progressBar = findViewById(R.id.pb_notification);
        emptyView = findViewById(R.id.tv_notification_empty);
        recyclerView = findViewById(R.id.rv_notification);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        if (NetworkUtils.isConnected(this)) {
            new NotificationLoadTask(this).execute();
        } else {
            emptyView.setVisibility(View.VISIBLE);
            ToastUtils.show(this, getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT);
        }
    }

    /**
     * Runs on the main thread from onPostExecute. Clearing before addAll prevents duplicates when
     * the screen is opened again. The empty view follows the final size, so a failed request that
     * yields zero items shows it.
     */
    public void onNotificationsLoaded(ArrayList<NotificationItem> items) {
        progressBar.setVisibility(View.GONE);
        notificationList.clear();
        notificationList.addAll(items);
        recyclerView.setAdapter(new NotificationAdapter(notificationList, new MultiCallback(23, this)));
        emptyView.setVisibility(notificationList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Posts "get_notification" to the backend; status rows ("success") are skipped.
     */
    static final class NotificationLoadTask extends AsyncTask<String, String, ArrayList<NotificationItem>> {

        private final NotificationsActivity activity;

        NotificationLoadTask(NotificationsActivity activity) {
            this.activity = activity;
        }

        @Override
        protected void onPreExecute() {
            activity.progressBar.setVisibility(View.VISIBLE);
        }

        /**
         * Any exception from the request or from JSON parsing is logged and ends the loop early.
         * Items parsed before it are still returned, so a failure on the third of five rows yields
         * two items.
         */
        @Override
        protected ArrayList<NotificationItem> doInBackground(String... strings) {
            ArrayList<NotificationItem> items = new ArrayList<>();
            try {
                String response = AppUtils.requestData("https://backend.example/api.php",
                        new TaskController(activity).buildReportRequest("get_notification", "", "", "", ""));
                JSONArray rows = new JSONObject(response).getJSONArray("LANTEVIK_APP");
                for (int i = 0; i < rows.length(); i++) {
                    JSONObject row = rows.getJSONObject(i);
                    // Only the presence of the success key is checked, not its value. Every other
                    // row must provide title, message and url, or getString throws and parsing
                    // stops.
                    if (!row.has("success")) {
                        items.add(new NotificationItem(row.getString("title"), row.getString("message"), row.getString("url")));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return items;
        }

        @Override
        protected void onPostExecute(ArrayList<NotificationItem> items) {
            // Skips the UI update when the activity is finishing, since its views would no longer
            // be shown.
            if (!activity.isFinishing()) {
                activity.onNotificationsLoaded(items);
            }
        }
    }
}
