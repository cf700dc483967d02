/*
 * Handles a click on one row and uses a type code fixed at construction to route it to the screen
 * that owns the list. Type 0 signs in a device user, type 1 opens a notification and type 2 plays
 * a single stream. Type 3 signs in or reloads a saved playlist, and the rest play an episode or
 * live channel from a player's dialog. The screen is reached by casting the adapter's untyped
 * listener or data field to MultiCallback and its target to the expected class, so each code works
 * only with the adapter and holder it was built for. Chosen positions reach the players through
 * static AppConstants fields.
 */
package app.welmetro.adapter;

import androidx.recyclerview.widget.RecyclerView;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.internal.measurement.J1_2;

import app.api.AppPrefs;
import app.api.TaskController;
import constants.AppConstants;
import dialog.ChannelSelectDialog;
import model.DeviceUserItem;
import model.EpisodeItem;
import item.LiveStream;
import model.NotificationItem;
import model.SingleStreamItem;
import model.PlaylistItem;
import network.NetworkUtils;
import rowholder.EpisodeRowViewHolder;
import rowholder.LiveRowViewHolder;
import app.welmetro.ui.ActionHandler;
import ui.EpisodeListCallback;
import app.welmetro.ui.MultiCallback;
import toast.ToastUtils;

import okhttp3.RequestBody;

import java.util.List;

import app.tasks.AddPlaylistTask;
import app.tasks.PlaylistLoadTask;

import lantevik.welmetro.R;
import lantevik.welmetro.activity.NotificationsActivity;
import lantevik.welmetro.activity.NotificationsWebActivity;
import lantevik.welmetro.activity.PlayerEpisodesActivity;
import lantevik.welmetro.activity.PlayerLiveActivity;
import lantevik.welmetro.activity.PlayerSingleURLActivity;
import lantevik.welmetro.activity.SignInDeviceActivity;
import lantevik.welmetro.activity.UI.SingleStreamActivity;
import lantevik.welmetro.activity.UsersListActivity;

public final class ItemClickListener2 implements View.OnClickListener {

    /**
     * Each case casts this holder to the class its adapter creates, so a mismatch throws
     * ClassCastException.
     */
    public final RecyclerView.ViewHolder holder;
    public final RecyclerView.Adapter adapter;
    public final int type;
    /**
     * Position captured when the row was bound. Some cases index lists with it and others use the
     * holder's current adapter position, and the two differ if rows move without a rebind.
     */
    public final int position;

    /**
     * Both constructors set the same fields and differ only in argument order. MediaListAdapter
     * uses this one and DeviceListAdapter uses the other.
     */
    public ItemClickListener2(RecyclerView.Adapter adapter, int position, RecyclerView.ViewHolder holder, int type) {
        this.type = type;
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    public ItemClickListener2(RecyclerView.Adapter adapter, RecyclerView.ViewHolder holder, int position, int type) {
        this.type = type;
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                // Type 0 reads the user from the sign-in activity's own items list at the bound
                // position, and that user drives the network request.
                DeviceUserItem season = (DeviceUserItem) ((DeviceListAdapter) this.adapter).items
                        .get(((SeasonViewHolder) holder).getAdapterPosition());
                SignInDeviceActivity signInDeviceActivity = (SignInDeviceActivity) ((MultiCallback) ((DeviceListAdapter) this.adapter).listener).target;

                DeviceUserItem users = (DeviceUserItem) signInDeviceActivity.items.get(position);

                if (NetworkUtils.isConnected(signInDeviceActivity)) {
                    J1_2 onUserGet = new J1_2(signInDeviceActivity, 14, users);
                    // Calling getClass() dereferences apiClient, so a null client throws here
                    // before any request is built.
                    signInDeviceActivity.apiClient.getClass();

                    // The body carries the stored user name and password. PlaylistLoadTask sends
                    // it to that user's serverUrl together with the J1_2 instance. When offline,
                    // only a toast is shown.
                    RequestBody apiRequest = TaskController.createCredentialsRequest(users.userName, users.password);

                    new PlaylistLoadTask(onUserGet, users.serverUrl, apiRequest).execute(new String[0]);
                } else {
                    Toast.makeText(signInDeviceActivity, signInDeviceActivity.getString(R.string.err_no_internet), Toast.LENGTH_SHORT).show();
                }
                return;
            case 1:
                NotificationViewHolder notificationViewHolder = (NotificationViewHolder) this.holder;
                NotificationAdapter notificationAdapter = (NotificationAdapter) this.adapter;
                try {
                    MultiCallback multiCallback = (MultiCallback) notificationAdapter.listener;
                    NotificationItem notification = (NotificationItem) notificationAdapter.items.get(position);
                    // Type 1 passes the row's current adapter position through the static
                    // AppConstants.notificationPosition rather than through Intent extras, then
                    // opens NotificationsWebActivity. A failed listener cast or lookup is only
                    // logged.
                    int absoluteAdapterPosition = notificationViewHolder.getAdapterPosition();

                    NotificationsActivity notificationsActivity = (NotificationsActivity) multiCallback.target;
                    AppConstants.notificationPosition = absoluteAdapterPosition;
                    notificationsActivity.startActivity(new Intent(notificationsActivity, NotificationsWebActivity.class));
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                return;
            case 2:
                // Type 2 reads the adapter item at the current position, but plays from the
                // activity's streamList at the bound position.
                SingleStreamItem channelsModel = (SingleStreamItem) ((List) ((MultiViewAdapter) this.adapter).items)
                        .get(((ChannelViewHolder) holder).getAdapterPosition());

                MultiCallback multiCallback4 = (MultiCallback) ((MultiViewAdapter) adapter).data;
                SingleStreamActivity singleURLActivity = (SingleStreamActivity) multiCallback4.target;

                if (NetworkUtils.isConnected(singleURLActivity)) {

                    new ActionHandler(singleURLActivity, 25);

                    // apply() updates the in-memory value at once and
                    // writes to disk in the background, so the player already sees
                    // "single_stream".
                    SharedPreferences.Editor editor = singleURLActivity.getSharedPreferences("setting_welmetro", Context.MODE_PRIVATE).edit();
                    String valueOf = "single_stream";

                    editor.putString("login_type", valueOf);
                    editor.apply();

                    // The player receives the title and URL as the channel_title and channel_url
                    // extras. When offline, nothing is stored and no activity starts.
                    Intent intent = new Intent(singleURLActivity, PlayerSingleURLActivity.class);
                    intent.putExtra("channel_title", ((SingleStreamItem) singleURLActivity.streamList.get(position)).title);
                    intent.putExtra("channel_url", ((SingleStreamItem) singleURLActivity.streamList.get(position)).url);
                    singleURLActivity.startActivity(intent);
                } else {
                    ToastUtils.show(singleURLActivity, singleURLActivity.getString(R.string.err_no_internet), Toast.LENGTH_SHORT);
                }
                return;
            case 3:
                MultiViewAdapter multiViewAdapter1 = (MultiViewAdapter) adapter;
                // Type 3 reads the entry's type from the activity's itemList at the bound
                // position. A null type throws, since this case has no catch.
                PlaylistItem adminPanel = (PlaylistItem) ((List)multiViewAdapter1.items)
                        .get(((PlaylistViewHolder) holder).getAdapterPosition());

                UsersListActivity usersListActivity = (UsersListActivity) ((MultiCallback) multiViewAdapter1.data).target;

                // "xui" and "stream" users sign in with stored credentials, and "playlist" users
                // reload their playlist URL. Any other type does nothing.
                if (((PlaylistItem) usersListActivity.itemList.get(position)).type.equals("xui") || ((PlaylistItem) usersListActivity.itemList.get(position)).type.equals("stream")) {
                    PlaylistItem usersQ = (PlaylistItem) usersListActivity.itemList.get(position);

                    if (NetworkUtils.isConnected(usersListActivity)) {
                        // Same sign-in path as type 0, but with an AppPrefs instance built with 13
                        // and the entry's url as the server.
                        AppPrefs onUserGet = new AppPrefs(usersListActivity, 13, usersQ);
                        usersListActivity.apiHelper.getClass();
                        RequestBody apiRequest = TaskController.createCredentialsRequest(usersQ.user, usersQ.password);
                        new PlaylistLoadTask(onUserGet, usersQ.url, apiRequest).execute(new String[0]);
                    } else {
                        ToastUtils.show(usersListActivity, usersListActivity.getString(R.string.err_no_internet), Toast.LENGTH_SHORT);
                    }
                } else if (((PlaylistItem) usersListActivity.itemList.get(position)).type.equals("playlist")) {
                    String playlistName = ((PlaylistItem) usersListActivity.itemList.get(position)).name;
                    String playlistUrl = ((PlaylistItem) usersListActivity.itemList.get(position)).url;
                    if (NetworkUtils.isConnected(usersListActivity)) {
                        // Playlist entries go through AddPlaylistTask with the Boolean false, the
                        // playlist URL and a TaskController built with code 14 and the playlist
                        // name.
                        Boolean isCreatedXUINewUser = false;
                        TaskController onAddPlaylist = new TaskController(usersListActivity, 14, playlistName);
                        new AddPlaylistTask(usersListActivity, isCreatedXUINewUser, playlistUrl, onAddPlaylist).execute(new String[0]);
                    } else {
                        ToastUtils.show(usersListActivity, usersListActivity.getString(R.string.err_no_internet), Toast.LENGTH_SHORT);
                    }
                }
                return;
            case 4:
                EpisodeRowViewHolder episodeViewHolder = (EpisodeRowViewHolder) holder;
                MediaListAdapter mediaListAdapter = (MediaListAdapter) this.adapter;

                try {
                    MultiCallback episodeCallback = (MultiCallback) mediaListAdapter.listener;
                    EpisodeItem episode = (EpisodeItem) mediaListAdapter.items.get(position);
                    // Type 4 stores the current adapter position in the static
                    // AppConstants.episodePosition before calling playEpisode() on the activity
                    // reached through the dialog's EpisodeListCallback.
                    int episodePosition = episodeViewHolder.getAdapterPosition();

                    ChannelSelectDialog episodeDialog = (ChannelSelectDialog) episodeCallback.target;
                    // This inner try lets the highlight still move when reaching or starting the
                    // player fails.
                    try {
                        EpisodeListCallback episodeListCallback = (EpisodeListCallback) episodeDialog.listener;
                        PlayerEpisodesActivity playerEpisodesActivity = episodeListCallback.activity;
                        AppConstants.episodePosition = episodePosition;
                        playerEpisodesActivity.playEpisode();
                    } catch (Exception e4) {
                        e4.printStackTrace();
                    }
                    // notifyDataSetChanged rebinds every row, so the old row loses its highlight
                    // and this one gains it through MediaListAdapter's selectedPosition check.
                    mediaListAdapter.selectedPosition = episodeViewHolder.getAdapterPosition();
                    mediaListAdapter.notifyDataSetChanged();
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
                return;
            default:
                // Any other type, such as MediaListAdapter's 5, works like type 4 for live
                // channels. It sets AppConstants.playPosition and calls playChannel() on the
                // PlayerLiveActivity behind the dialog's MultiCallback.
                LiveRowViewHolder liveViewHolder2 = (LiveRowViewHolder) holder;
                MediaListAdapter mediaListAdapter2 = (MediaListAdapter) this.adapter;

                try {
                    MultiCallback multiCallback3 = (MultiCallback) mediaListAdapter2.listener;
                    LiveStream liveStreamsDBModel =
                            (LiveStream) mediaListAdapter2.items.get(position);
                    int absoluteAdapterPosition2 = liveViewHolder2.getAdapterPosition();

                    ChannelSelectDialog dialog = (ChannelSelectDialog) multiCallback3.target;
                    try {
                        MultiCallback liveCallback = (MultiCallback) dialog.listener;
                        PlayerLiveActivity playerLiveActivity = (PlayerLiveActivity) liveCallback.target;
                        AppConstants.playPosition = absoluteAdapterPosition2;
                        playerLiveActivity.playChannel();
                    } catch (Exception e6) {
                        e6.printStackTrace();
                    }
                    mediaListAdapter2.selectedPosition = liveViewHolder2.getAdapterPosition();
                    mediaListAdapter2.notifyDataSetChanged();
                } catch (Exception e5) {
                    e5.printStackTrace();
                }
        }
    }
}
