/*
 * Handles every control tap on the live player, with the constructor's mode choosing the action.
 * Mode 0 builds and shows the channel-select dialog. Mode 1 expands the layout, and mode 2 toggles
 * play and pause. Mode 3 adds or removes the current channel in the "fav_live" table, and mode 4
 * opens the multi-screen view. The remaining modes step to the next or previous channel or go
 * back. The current channel is always AppConstants.liveList at index AppConstants.playPosition, so
 * both must be set before any of these modes runs.
 */
package app.welmetro.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerControlView;
import androidx.nemosofts.view.ListenerAdapter;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welmetro.adapter.MediaListAdapter;
import constants.AppConstants;
import database.DatabaseHelper;
import dialog.ChannelSelectDialog;
import item.LiveStream;

import java.util.Objects;

import lantevik.welmetro.R;
import lantevik.welmetro.activity.MultipleScreenActivity;
import lantevik.welmetro.activity.PlayerLiveActivity;

public final class LivePlayerClickListener implements View.OnClickListener {
    public final PlayerLiveActivity activity;
    public final int mode;

    public LivePlayerClickListener(PlayerLiveActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PlayerLiveActivity activity = this.activity;
        switch (this.mode) {
            case 0:
                PlayerControlView controlView = activity.playerView.controller;
                if (controlView != null) {
                    // The player controls are hidden first, so they do not stay on screen under
                    // the dialog.
                    controlView.hide();
                }
                ChannelSelectDialog channelSelectDialog = activity.channelDialog;
                Activity owner = (Activity) channelSelectDialog.owner;
                Dialog dialog = new Dialog(owner);
                // A new Dialog is created on every tap and stored on channelSelectDialog. Every
                // later cast reads back this same instance.
                channelSelectDialog.dialog = dialog;
                // The title bar has to be turned off before setContentView.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                ((Dialog) channelSelectDialog.dialog).setContentView(R.layout.dialog_select_channel);
                ((Dialog) channelSelectDialog.dialog).findViewById(R.id.btn_cancel_select_channel).setOnClickListener(new ListenerAdapter(24, channelSelectDialog));
                RecyclerView recyclerView = (RecyclerView) ((Dialog) channelSelectDialog.dialog).findViewById(R.id.rv_select_channel);
                recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                recyclerView.setHasFixedSize(true);
                // The adapter lists the shared AppConstants.liveList and reports item taps through
                // a MultiCallback built on the same channelSelectDialog.
                MediaListAdapter mediaListAdapter = new MediaListAdapter(owner, AppConstants.liveList, new MultiCallback(20, channelSelectDialog), (byte) 0);
                recyclerView.setAdapter(mediaListAdapter);
                // Scrolling and selectedPosition both use playPosition. The channel now playing is
                // then both visible and highlighted, and notifyDataSetChanged redraws that
                // highlight.
                recyclerView.scrollToPosition(AppConstants.playPosition);
                mediaListAdapter.selectedPosition = AppConstants.playPosition;
                mediaListAdapter.notifyDataSetChanged();
                Window window = ((Dialog) channelSelectDialog.dialog).getWindow();
                // Throws a NullPointerException if the dialog has no window, before any window
                // setting is touched.
                Objects.requireNonNull(window);
                // A transparent window background leaves only the layout's own drawing visible.
                window.setBackgroundDrawableResource(android.R.color.transparent);
                ((Dialog) channelSelectDialog.dialog).getWindow().getAttributes().windowAnimations = R.style.DialogAnimationPopup;
                ((Dialog) channelSelectDialog.dialog).show();
                Window dialogWindow = ((Dialog) channelSelectDialog.dialog).getWindow();
                // The dialog is sized after show(), so the list fills the screen.
                dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return;
            case 1:
                activity.collapsedLayout.setVisibility(View.GONE);
                activity.expandedLayout.setVisibility(View.VISIBLE);
                activity.onExpand();
                return;
            case 2:
                ExoPlayer player = activity.player;
                // Inverts playWhenReady. For example, a player that is playing is paused, and the
                // icon then switches to play.
                player.setPlayWhenReady(!player.getPlayWhenReady());
                // The icon follows getPlayWhenReady() as read after the call, not the value from
                // before it.
                activity.playPauseButton.setImageResource(Boolean.TRUE.equals(activity.player.getPlayWhenReady()) ? R.drawable.ic_pause : R.drawable.ic_play);
                return;
            case 3:
                // The favourite state is looked up by the current channel's streamId in the
                // "fav_live" table.
                boolean isFavourite = Boolean.TRUE.equals(activity.dbHelper.isFavorite("fav_live", ((LiveStream) AppConstants.liveList.get(AppConstants.playPosition)).streamId));
                String message = "";
                Activity context = activity;
                ImageView favButton = activity.favButton;
                if (isFavourite) {
                    DatabaseHelper databaseHelper = activity.dbHelper;
                    String streamId = ((LiveStream) AppConstants.liveList.get(AppConstants.playPosition)).streamId;
                    // The lookup is repeated before deleting. Any exception is printed and then
                    // ignored, yet the icon still turns off and the removed message still shows.
                    try {
                        if (Boolean.TRUE.equals(databaseHelper.isFavorite("fav_live", streamId))) {
                            databaseHelper.db.delete("fav_live", "stream_id=?", new String[]{streamId});
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    favButton.setImageResource(R.drawable.ic_fav_off);
                    message = activity.getString(R.string.msg_fav_removed);
                } else {
                    activity.dbHelper.addItem("fav_live", (LiveStream) AppConstants.liveList.get(AppConstants.playPosition), 0);
                    favButton.setImageResource(R.drawable.ic_fav_on);
                    message = activity.getString(R.string.msg_fav_added);
                }
                // One toast covers both branches, and it always states the direction just taken.
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                return;
            case 4:
                Intent intent = new Intent(activity, MultipleScreenActivity.class);
                // The current channel's stream id goes along with the is_player flag.
                intent.putExtra("is_player", true);
                intent.putExtra("stream_id", ((LiveStream) AppConstants.liveList.get(AppConstants.playPosition)).streamId);
                activity.startActivity(intent);
                // The player closes after handing over to the multi-screen activity.
                activity.finish();
                return;
            case 5:
                activity.nextChannel();
                return;
            case 6:
                activity.previousChannel();
                return;
            default:
                activity.onBackPressed();
                return;
        }
    }
}
