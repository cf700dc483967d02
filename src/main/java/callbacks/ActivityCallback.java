package callbacks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.gson.Gson;
import com.squareup.picasso.Callback;

import java.util.ArrayList;

import app.interfaces.LoginListener;
import app.listener.LoadListener;
import app.listener.SyncListener;
import dialog.ChannelSelectDialog;
import lantevik.welmetro.R;
import lantevik.welmetro.activity.AddPlaylistActivity;
import lantevik.welmetro.activity.EPGActivity;
import lantevik.welmetro.activity.InterstitialActivity;
import lantevik.welmetro.activity.NetworkSpeedActivity;
import lantevik.welmetro.activity.UI.OneUIActivity;
import lantevik.welmetro.activity.UI.PlaylistActivity;
import toast.ToastUtils;

/**
 * One callback, the kind picked by the constructor: 19 the playlist sign-in of the add-playlist
 * screen, 20, 21 and 22 the live TV, movie and series syncs of the home screen, 25 the programme
 * load of the EPG screen, 26 the image load of the interstitial, 27 the speed test; 28 (the
 * download list) and 29 (the download service, in holder) only carry their owner.
 */
public final class ActivityCallback implements LoginListener, LoadListener, SyncListener, Callback {

    public final int kind;
    public final Object activity;
    public Object holder;

    public ActivityCallback(int kind, Object activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void showLoading() {
        switch (this.kind) {
            case 19:
                AddPlaylistActivity.toggleProgress((AddPlaylistActivity) this.activity, true);
                return;
            case 20:
            case 21:
            case 22:
                syncProgress().setVisibility(View.VISIBLE);
                return;
            case 25:
                ((EPGActivity) this.activity).progressBar.setVisibility(View.VISIBLE);
                return;
            case 27:
                ((NetworkSpeedActivity) this.activity).progressBar.setVisibility(View.VISIBLE);
                ((NetworkSpeedActivity) this.activity).tvSpeed.setText(R.string.speed_testing);
                return;
            default:
        }
    }

    /**
     * Kind 19: on "1" with entries the playlist is saved and opened.
     */
    @Override
    public void onLoginResult(String status, ArrayList list) {
        AddPlaylistActivity addPlaylistActivity = (AddPlaylistActivity) this.activity;
        AddPlaylistActivity.toggleProgress(addPlaylistActivity, false);
        if (status.equals("1") && list != null && !list.isEmpty()) {
            addPlaylistActivity.getSharedPreferences("json_welmetro", Context.MODE_PRIVATE).edit().putString("json_playlist", new Gson().toJson(list)).apply();
            ToastUtils.show(addPlaylistActivity, "Login successfully.", Toast.LENGTH_SHORT);
            ChannelSelectDialog settings = new ChannelSelectDialog(addPlaylistActivity);
            settings.setLoginType("playlist");
            settings.setAnyName(addPlaylistActivity.nameInput.getText().toString());
            Intent intent = new Intent(addPlaylistActivity, PlaylistActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            addPlaylistActivity.startActivity(intent);
            addPlaylistActivity.finish();
        } else {
            ToastUtils.show(addPlaylistActivity, addPlaylistActivity.getString(status.equals("1") ? R.string.msg_no_data : R.string.err_generic), Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onLoadResult(String status) {
        onSyncResult(status);
    }

    @Override
    public void onLoadCancelled(String status) {
        syncProgress().setVisibility(View.GONE);
    }

    /**
     * Kinds 20 to 22: "1" stores the update time and refreshes the row; "2" means the panel
     * returned nothing, anything else an error.
     */
    @Override
    public void onSyncResult(String status) {
        OneUIActivity oneUIActivity = (OneUIActivity) this.activity;
        syncProgress().setVisibility(View.GONE);
        String tag = this.kind == 20 ? "date_tv" : this.kind == 21 ? "date_movies" : "date_series";
        if (status.equals("1")) {
            ((SharedPreferences.Editor) oneUIActivity.settings.editor).putString(tag, String.valueOf(System.currentTimeMillis())).apply();
            oneUIActivity.updateLastUpdated(false, tag, false);
        } else {
            ToastUtils.show(oneUIActivity, oneUIActivity.getString(status.equals("2") ? R.string.msg_no_data : R.string.err_generic), Toast.LENGTH_SHORT);
        }
    }

    private ProgressBar syncProgress() {
        OneUIActivity oneUIActivity = (OneUIActivity) this.activity;
        return this.kind == 20 ? oneUIActivity.tvProgress : this.kind == 21 ? oneUIActivity.moviesProgress : oneUIActivity.seriesProgress;
    }

    /**
     * Kind 25: the programmes of the chosen channel.
     */
    public void onItemsLoaded(ArrayList items) {
        EPGActivity epgActivity = (EPGActivity) this.activity;
        epgActivity.progressBar.setVisibility(View.GONE);
        epgActivity.programList.clear();
        epgActivity.programList.addAll(items);
        epgActivity.showListings();
        if (items.isEmpty()) {
            ToastUtils.show(epgActivity, epgActivity.getString(R.string.no_data_found), Toast.LENGTH_SHORT);
        }
    }

    /**
     * Kind 26: the interstitial image arrived.
     */
    @Override
    public void onSuccess() {
        ((InterstitialActivity) this.activity).progressBar.setVisibility(View.GONE);
    }

    /**
     * Kind 26: the interstitial image failed; the screen closes.
     */
    @Override
    public void onError(Exception e) {
        ((InterstitialActivity) this.activity).progressBar.setVisibility(View.GONE);
        ((Activity) this.activity).finish();
    }

    /**
     * Kind 27: the speed test ended with the speed in Mbps, or "0" when the download failed.
     */
    public void onSpeedResult(String mbps) {
        NetworkSpeedActivity speedActivity = (NetworkSpeedActivity) this.activity;
        speedActivity.progressBar.setVisibility(View.GONE);
        if (mbps.equals("0")) {
            speedActivity.tvSpeed.setText(R.string.speed_failed);
        } else {
            speedActivity.tvSpeed.setText(mbps + " Mbps");
        }
    }
}
