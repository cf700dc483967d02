/*
 * Serves as one View.OnClickListener for many screens and adapters, where the action code picks a
 * branch. Each branch casts target and payload to the exact types it expects, so every
 * construction must pair an action with matching objects or onClick throws ClassCastException.
 * Most list branches read the clicked row's adapter position from a view holder passed as payload.
 * They forward that position to a listener, activity or adapter reached through target. Other
 * branches toggle UI state, save a preference, start a network task or open another activity, and
 * several read or write static fields of AppConstants shared with other code.
 */
package app.welmetro.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import app.api.TaskController;
import app.welmetro.adapter.CardViewHolder;
import app.welmetro.adapter.CategoryViewHolder;
import app.welmetro.adapter.ChannelViewHolder;
import app.welmetro.adapter.ChoiceAdapter;
import app.welmetro.adapter.DeviceListAdapter;
import app.welmetro.adapter.DownloadAdapter;
import app.welmetro.adapter.EpgViewHolder;
import app.welmetro.adapter.EpisodeCardViewHolder;
import app.welmetro.adapter.ItemSelectListener;
import app.welmetro.adapter.LiveAdapter;
import app.welmetro.adapter.LiveViewHolder;
import app.welmetro.adapter.MediaAdapter;
import app.welmetro.adapter.MediaListAdapter;
import app.welmetro.adapter.MovieAdapter;
import app.welmetro.adapter.MovieViewHolder;
import app.welmetro.adapter.OnMovieClickListener;
import app.welmetro.adapter.OnSearchClickListener;
import app.welmetro.adapter.RadioViewHolder;
import app.welmetro.adapter.SeasonViewHolder;
import app.welmetro.adapter.SelectViewHolder;
import app.tasks.MultiLoadTask;
import callbacks.ActivityCallback;
import constants.AppConstants;
import dialog.ChannelSelectDialog;
import epg.EpgChannelViewHolder;
import epg.EpgSection;
import callback.EpgItemCallback;
import interfaces.ConfirmListener;
import model.CastMember;
import model.Category;
import model.ChannelItem;
import item.ItemDns;
import model.EpgItem;
import model.EpisodeItem;
import item.LiveStream;
import item.Season;
import models.SeriesInfo;
import model.SettingItem;
import app.model.StreamItem;
import listener.MovieRowListener;
import network.NetworkUtils;
import app.ui.ActivityTitleSetter;
import toast.ToastUtils;

import lantevik.welmetro.R;
import lantevik.welmetro.activity.AddPlaylistActivity;
import lantevik.welmetro.activity.AddSingleURLActivity;
import lantevik.welmetro.activity.DetailsMovieActivity;
import lantevik.welmetro.activity.DetailsSeriesActivity;
import lantevik.welmetro.activity.DownloadActivity;
import lantevik.welmetro.activity.EPGActivity;
import lantevik.welmetro.activity.PlayerDownloadActivity;
import lantevik.welmetro.activity.RadioActivity;
import lantevik.welmetro.activity.SelectPlayerActivity;
import lantevik.welmetro.activity.SettingFormatActivity;
import lantevik.welmetro.activity.SettingMultiScreenActivity;
import lantevik.welmetro.activity.SignInActivity;
import lantevik.welmetro.activity.SignInDeviceActivity;
import lantevik.welmetro.activity.UsersListActivity;
import lantevik.welmetro.activity.WebActivity;

public final class MultiClickListener implements View.OnClickListener {

    /**
     * action selects the onClick branch. target and payload are typed only per branch: for example
     * action 3 needs a SignInActivity and an ImageView, action 16 a Dialog and a ConfirmListener,
     * and action 17 an ActionHandler and a Context.
     */
    public final int action;
    public final Object payload;
    public final Object target;

    public MultiClickListener(Object target, int action, Object payload) {
        this.action = action;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {

        // No branch checks its casts, and the default branch handles every action code outside 0
        // to 17.
        switch (action) {
            case 0:
                // The title is the fixed prefix "Series - " followed by the name of the SeriesInfo
                // passed as payload.
                new ActivityTitleSetter((DetailsSeriesActivity) target).setTitle("Series - "+((SeriesInfo)payload).name);
                break;

            case 1:
                SettingFormatActivity settingFormatActivity = (SettingFormatActivity)target;

                ((ChannelSelectDialog) payload).setFormat(settingFormatActivity.selectedFormat);
                // The chooser is hidden and the progress layout shown at once. ActivityRunnable
                // code 13 runs 500 ms later on the Looper of the thread that built this Handler,
                // which for a click is the main thread.
                settingFormatActivity.findViewById(R.id.llChose).setVisibility(View.GONE);
                settingFormatActivity.findViewById(R.id.progressBar_LYT).setVisibility(View.VISIBLE);
                new Handler().postDelayed(new ActivityRunnable(13, settingFormatActivity), 500);
                break;

            case 2:
                SettingMultiScreenActivity settingMultiScreenActivity = (SettingMultiScreenActivity)target;

                // The checkbox state is read at click time and stored under "is_screen". apply
                // updates the in-memory preferences at once and writes to disk in the background.
                boolean checked = ((CheckBox) payload).isChecked();
                SharedPreferences.Editor editor = (SharedPreferences.Editor) settingMultiScreenActivity.prefs.editor;
                editor.putBoolean("is_screen", checked);
                editor.apply();
                settingMultiScreenActivity.findViewById(R.id.llChose).setVisibility(View.GONE);
                settingMultiScreenActivity.findViewById(R.id.progressBar_LYT).setVisibility(View.VISIBLE);
                // As in action 1, the progress layout replaces the chooser before
                // MultiScreenRunnable code 0 is posted with a 500 ms delay.
                new Handler().postDelayed(new MultiScreenRunnable(settingMultiScreenActivity, 0), 500);
                break;

            case 3:
                SignInActivity signInActivity = (SignInActivity)target;

                // The flag is flipped first. Both the eye icon and the text transformation below
                // are then derived from the new value, so the two always agree.
                // HideReturnsTransformationMethod shows the password as plain text and
                // PasswordTransformationMethod masks it.
                signInActivity.isPasswordShown = !signInActivity.isPasswordShown;
                int imageResource = (Boolean.TRUE.equals(signInActivity.isPasswordShown)) ? R.drawable.ic_pass_visible : R.drawable.ic_pass_hide;
                ((ImageView) payload).setImageResource(imageResource);
                signInActivity.et_pass.setTransformationMethod(
                        (Boolean.TRUE.equals(signInActivity.isPasswordShown)) ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                break;

            case 4:
                MediaAdapter mediaAdapter = (MediaAdapter)target;

                // The position comes from the view holder at click time. The name shown is taken
                // from movieRowListener.items at that same index, so that list must line up with
                // the adapter's items.
                CastMember cm = (CastMember) mediaAdapter.items.get(((MovieViewHolder) payload).getAdapterPosition());
                MovieRowListener movieRowListener = (MovieRowListener) mediaAdapter.host;
                DetailsMovieActivity detailsMovieActivity = (DetailsMovieActivity) movieRowListener.activity;
                Toast.makeText(detailsMovieActivity, ((ArrayList<CastMember>) movieRowListener.items).get(((MovieViewHolder) payload).getAdapterPosition()).name, Toast.LENGTH_SHORT).show();
                break;

            case 5:
                ChoiceAdapter choiceAdapter = (ChoiceAdapter)target;

                // The clicked category may sit at a different index in a filtered list than in
                // allItems, so its index in allItems is found by id. Example: allItems ids
                // ["01","02","03","7"] and clicked id "7" give mainPosition 3. The first match
                // wins, and when no id matches the listener gets 0.
                String strCatId = ((Category) payload).id;
                int mainPosition = 0;
                for (int i = 0; i < choiceAdapter.allItems.size(); i++) {
                    if (strCatId.equals(((Category) choiceAdapter.allItems.get(i)).id)) {
                        mainPosition = i;
                        break;
                    }
                }
                choiceAdapter.listener.onClick(mainPosition);
                break;

            case 6:
                MediaListAdapter mediaListAdapter = (MediaListAdapter)target;

                ItemDns catList = (ItemDns) mediaListAdapter.items.get(((CategoryViewHolder) payload).getAdapterPosition());
                MultiCallback signInRunnable = (MultiCallback) mediaListAdapter.context;
                SignInActivity signInActivity2 = (SignInActivity) signInRunnable.target;
                // Only the row at position 0 shows the sign-in form; choosing any other row hides
                // it. The DNS adapter then records the new selection and isTv, and
                // notifyDataSetChanged redraws every row so the highlight moves.
                signInActivity2.ll_form.setVisibility((((CategoryViewHolder) payload).getAdapterPosition() == 0) ? View.VISIBLE : View.GONE);
                signInActivity2.dnsAdapter.isTv = Boolean.TRUE;
                signInActivity2.dnsAdapter.selectedPosition = ((CategoryViewHolder) payload).getAdapterPosition();
                signInActivity2.dnsAdapter.notifyDataSetChanged();
                break;

            case 7:
                DownloadAdapter ogMovieAdapter = (DownloadAdapter)target;

                StreamItem list = (StreamItem) ogMovieAdapter.items.get(((CardViewHolder) payload).getAdapterPosition());
                ActivityCallback activityCallback = (ActivityCallback)ogMovieAdapter.callback;
                DownloadActivity downloadActivity = (DownloadActivity) activityCallback.activity;
                Intent intent = new Intent(downloadActivity, PlayerDownloadActivity.class);
                // Title and URL are read from downloadActivity.downloadList at the clicked index
                // and passed to PlayerDownloadActivity as "channel_title" and "channel_url".
                intent.putExtra("channel_title", ((StreamItem) downloadActivity.downloadList.get(((CardViewHolder) payload).getAdapterPosition())).title);
                intent.putExtra("channel_url", ((StreamItem) downloadActivity.downloadList.get(((CardViewHolder) payload).getAdapterPosition())).url);
                downloadActivity.startActivity(intent);
                break;

            case 8:
                DeviceListAdapter deviceListAdapter = (DeviceListAdapter)target;

                EpisodeItem episode = (EpisodeItem) deviceListAdapter.items.get(((EpisodeCardViewHolder) payload).getAdapterPosition());
                EpisodeClickListener episodeClickListener = (EpisodeClickListener) deviceListAdapter.context;
                // The episode player receives only the clicked index and opens the episode at that
                // position.
                episodeClickListener.activity.episodePlayer.onChannelOpen(((EpisodeCardViewHolder) payload).getAdapterPosition());
                break;

            case 9:
                LiveAdapter liveAdapter = (LiveAdapter)target;

                LiveStream liveStream = (LiveStream) ((List) liveAdapter.items).get(((LiveViewHolder) payload).getAdapterPosition());
                ((ItemSelectListener) liveAdapter.listener).onClick(((LiveViewHolder) payload).getAdapterPosition());
                break;

            case 10:
                MovieAdapter movieAdapter = (MovieAdapter)target;

                ChannelItem channelItem = (ChannelItem) movieAdapter.items.get(((ChannelViewHolder) payload).getAdapterPosition());
                ((OnMovieClickListener) movieAdapter.listener).onClick(((ChannelViewHolder) payload).getAdapterPosition());
                break;

            case 11:
                LiveAdapter liveAdapter2 = (LiveAdapter)target;

                LiveStream liveStream2 = (LiveStream) ((List) liveAdapter2.items).get(((RadioViewHolder) payload).getAdapterPosition());
                MultiCallback signInRunnable2 = (MultiCallback) liveAdapter2.listener;
                RadioActivity radioActivity = (RadioActivity) signInRunnable2.target;
                // The shared radio state is replaced before playback starts. The index goes to
                // AppConstants.radioPosition, and AppConstants.radioList is emptied and refilled
                // from the activity's list, so both are set by the time playRadio is called.
                AppConstants.radioPosition = ((RadioViewHolder) payload).getAdapterPosition();
                if (!AppConstants.radioList.isEmpty()) {
                    AppConstants.radioList.clear();
                }
                AppConstants.radioList.addAll(radioActivity.radioList);
                radioActivity.playRadio();
                break;

            case 12:
                MediaListAdapter mediaListAdapter2 = (MediaListAdapter)target;

                Season season = (Season) mediaListAdapter2.items.get(((SeasonViewHolder) payload).getAdapterPosition());
                // A season with number "0" is ignored: nothing loads and the selection stays as it
                // was.
                if (season.seasonNumber.equals("0")) {
                    return;
                }
                Season season2 = (Season) mediaListAdapter2.items.get(((SeasonViewHolder) payload).getAdapterPosition());
                EpisodeClickListener episodeClickListener2 = (EpisodeClickListener) mediaListAdapter2.listener;
                DetailsSeriesActivity detailsSeriesActivity = episodeClickListener2.activity;
                // seasonId is taken from the activity's seasonList at the clicked index and
                // assigned before loadEpisodes is called. The adapter's highlight moves only after
                // the load has been started.
                detailsSeriesActivity.seasonId = ((Season) detailsSeriesActivity.seasonList.get(((SeasonViewHolder) payload).getAdapterPosition())).seasonNumber;
                detailsSeriesActivity.loadEpisodes();
                mediaListAdapter2.selectedPosition = ((SeasonViewHolder) payload).getAdapterPosition();
                mediaListAdapter2.notifyDataSetChanged();
                break;

            case 13:
                MediaAdapter mediaAdapter2 = (MediaAdapter)target;

                SettingItem settingItem = (SettingItem) mediaAdapter2.items.get(((SelectViewHolder) payload).getAdapterPosition());
                MovieRowListener movieRowListener2 = (MovieRowListener) mediaAdapter2.host;
                SelectPlayerActivity selectPlayerActivity = (SelectPlayerActivity) movieRowListener2.activity;
                String name = ((ArrayList<SettingItem>) movieRowListener2.items).get(((SelectViewHolder) payload).getAdapterPosition()).title;
                // The clicked title is compared with localized strings in order and the first
                // match wins. Each match opens its screen with FLAG_ACTIVITY_CLEAR_TOP and
                // finishes the selector, except Downloads. The "from" extra tells the two
                // SignInActivity routes apart ("stream" and "xtream"), and a title that matches
                // none of the strings does nothing.
                if (name.equals(selectPlayerActivity.getString(R.string.app_type_stream))) {
                    Intent intent2 = new Intent(selectPlayerActivity, SignInActivity.class);
                    intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent2.putExtra("from", "stream");
                    selectPlayerActivity.startActivity(intent2);
                    selectPlayerActivity.finish();
                } else if (name.equals(selectPlayerActivity.getString(R.string.multi_user_menu))) {
                    Intent intent3 = new Intent(selectPlayerActivity, UsersListActivity.class);
                    intent3.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent3.putExtra("from", "");
                    selectPlayerActivity.startActivity(intent3);
                    selectPlayerActivity.finish();
                } else if (name.equals(selectPlayerActivity.getString(R.string.playlist_file))) {
                    Intent intent4 = new Intent(selectPlayerActivity, AddPlaylistActivity.class);
                    intent4.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent4.putExtra("from", "");
                    selectPlayerActivity.startActivity(intent4);
                    selectPlayerActivity.finish();
                } else if (name.equals(selectPlayerActivity.getString(R.string.app_type_xtream))) {
                    Intent intent5 = new Intent(selectPlayerActivity, SignInActivity.class);
                    intent5.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent5.putExtra("from", "xtream");
                    selectPlayerActivity.startActivity(intent5);
                    selectPlayerActivity.finish();
                } else if (name.equals(selectPlayerActivity.getString(R.string.app_type_stb))) {
                    Intent intent6 = new Intent(selectPlayerActivity, SignInDeviceActivity.class);
                    intent6.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent6.putExtra("from", "");
                    selectPlayerActivity.startActivity(intent6);
                    selectPlayerActivity.finish();
                } else if (name.equals(selectPlayerActivity.getString(R.string.url_stream))) {
                    Intent intent7 = new Intent(selectPlayerActivity, AddSingleURLActivity.class);
                    intent7.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent7.putExtra("from", "");
                    selectPlayerActivity.startActivity(intent7);
                    selectPlayerActivity.finish();
                } else if (name.equals(selectPlayerActivity.getString(R.string.downloads))) {
                    // Downloads opens on top without finishing the selector, so Back returns to
                    // it.
                    selectPlayerActivity.startActivity(new Intent(selectPlayerActivity, DownloadActivity.class));
                }
                break;

            case 14:
                MovieAdapter movieAdapter2 = (MovieAdapter)target;

                EpgItem epgItem = (EpgItem) movieAdapter2.items.get(((EpgViewHolder) payload).getAdapterPosition());
                ((OnSearchClickListener) movieAdapter2.listener).onClick(((EpgViewHolder) payload).getAdapterPosition());
                break;

            case 15:
                MediaListAdapter mediaListAdapter3 = (MediaListAdapter)target;

                LiveStream liveStream3 = (LiveStream) mediaListAdapter3.items.get(((EpgChannelViewHolder) payload).getAdapterPosition());
                EPGActivity epgActivity = (EPGActivity) ((EpgItemCallback) mediaListAdapter3.listener).activity;
                // The chosen channel is highlighted, and a new "logo" section holding only that
                // stream is appended to channelList. This happens before the connection check, so
                // the section is added even when offline.
                epgActivity.channelAdapter.selectedPosition = ((EpgChannelViewHolder) payload).getAdapterPosition();
                epgActivity.channelAdapter.notifyDataSetChanged();
                EpgSection listItem = new EpgSection("logo");
                ArrayList<LiveStream> arrayList = new ArrayList<>();
                arrayList.add((LiveStream) epgActivity.items.get(((EpgChannelViewHolder) payload).getAdapterPosition()));
                listItem.items = arrayList;
                epgActivity.channelList.add(listItem);
                if (NetworkUtils.isConnected(epgActivity)) {
                    ActivityCallback activityCallback2 = new ActivityCallback(25, epgActivity);
                    // When connected, a MultiLoadTask sends a "get_simple_data_table" request for
                    // the stream's id with the saved username and password. Its result is handed
                    // to ActivityCallback code 25 on the EPG activity.
                    MultiLoadTask multiLoadTask2 = new MultiLoadTask(epgActivity, activityCallback2, TaskController.createActionRequest("get_simple_data_table", "stream_id", ((LiveStream) epgActivity.items.get(((EpgChannelViewHolder) payload).getAdapterPosition())).streamId, epgActivity.settings.getUsername(), epgActivity.settings.getPassword()));
                    multiLoadTask2.execute(new String[0]);
                } else {
                    ToastUtils.show(epgActivity, epgActivity.getString(R.string.no_internet), Toast.LENGTH_SHORT);
                }
                break;

            case 16:
                ((Dialog)target).dismiss();
                ConfirmListener confirmListener = (ConfirmListener)payload;
                confirmListener.onConfirm();
                break;

            case 17:
                Dialog dialog = (Dialog)((ActionHandler)target).target;
                Intent intent8;
                // The handler's dialog is dismissed only when it exists and is still showing,
                // which avoids dismissing a null or already closed dialog.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // When linkType is "external" the link opens in whatever app handles ACTION_VIEW
                // for that URL. Any other type opens it inside WebActivity, with linkTitle as the
                // page title.
                if (AppConstants.linkType.equals("external")) {
                    intent8 = new Intent("android.intent.action.VIEW", Uri.parse(AppConstants.linkUrl));
                    ((Context)payload).startActivity(intent8);
                } else {
                    intent8 = new Intent((Context)payload, WebActivity.class);
                    intent8.putExtra("web_url", AppConstants.linkUrl);
                    intent8.putExtra("page_title", AppConstants.linkTitle);
                    ContextCompat.startActivity((Context)payload, intent8, null);
                }
                break;

            default:
                ((TaskController)target).onDialogResult(true);
                ((Activity)payload).startActivity(new Intent("android.intent.action.VIEW", Uri.parse(AppConstants.appUrl)));
                break;
        }
    }
}
