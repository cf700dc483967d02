/*
 * Runs off the main thread. It fetches the player API, keeps an account only when the panel
 * reports auth 1, and delivers the list on the main thread.
 */
package app.tasks;

import android.os.AsyncTask;

import org.json.JSONObject;

import okhttp3.RequestBody;

import java.util.ArrayList;

import app.interfaces.UserInfoListener;
import model.UserInfo;
import utils.AppUtils;

/**
 * Posts the credentials to the panel's player API and hands the account details to the listener.
 */
public final class PlaylistLoadTask extends AsyncTask<String, String, ArrayList<UserInfo>> {

    public final UserInfoListener listener;
    public final String serverUrl;
    public final RequestBody body;

    public PlaylistLoadTask(UserInfoListener listener, String serverUrl, RequestBody body) {
        this.listener = listener;
        this.serverUrl = serverUrl;
        this.body = body;
    }

    @Override
    protected ArrayList<UserInfo> doInBackground(String... strings) {
        try {
            // The response must be a JSON object holding "user_info"; if it is not, the catch
            // returns null.
            JSONObject userInfo = new JSONObject(AppUtils.requestData(serverUrl + "/player_api.php", body)).getJSONObject("user_info");
            ArrayList<UserInfo> items = new ArrayList<>();
            // Any auth other than 1 yields an empty list, which keeps a refusal apart from a
            // failed request.
            if (userInfo.optInt("auth") == 1) {
                items.add(new UserInfo(userInfo.optString("username"), userInfo.optString("password"), userInfo.optString("status"),
                        userInfo.optString("exp_date"), userInfo.optString("active_cons"), userInfo.optString("max_connections")));
            }
            return items;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(ArrayList<UserInfo> items) {
        // Runs on the main thread, so the listener may touch views.
        listener.onUserInfo(items);
    }
}
