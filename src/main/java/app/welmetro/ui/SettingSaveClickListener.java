/*
 * Handles two save clicks. Task 0 writes the agent name and two checkbox states from the general
 * settings screen to preferences, then shows a progress layout briefly. Every other task applies
 * the chosen track from a track list to the player and closes the settings window. The four Object
 * fields change meaning with the task, so each branch casts them to the types it needs.
 */
package app.welmetro.ui;

import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import app.runner.FeatureChecker;
import constants.AppConstants;
import controls.TrackEntry;
import controls.TrackListAdapter;
import lists.ListFactory;
import media.TrackGroupInfo;
import media.TrackOverride;
import lantevik.welmetro.R;
import lantevik.welmetro.activity.SettingGeneralActivity;
import dialog.ChannelSelectDialog;
import selection.TrackParameters;
import selection.TrackParametersBuilder;

import androidx.media3.common.Player;

public final class SettingSaveClickListener implements View.OnClickListener {

    public final int taskId;
    public final Object owner;

    /**
     * For task 0 these are the agent EditText, the autoplay CheckBox and the splash-audio
     * CheckBox; otherwise input is the player, checkView a TrackGroupInfo and extraCheckView a
     * TrackEntry.
     */
    public final Object input;
    public final Object checkView;
    public final Object extraCheckView;

    public SettingSaveClickListener(Object owner, Object input, Object checkView, Object extraCheckView, int taskId) {
        this.taskId = taskId;
        this.owner = owner;
        this.input = input;
        this.checkView = checkView;
        this.extraCheckView = extraCheckView;
    }

    @Override
    public final void onClick(View v) {
        switch (taskId) {
            case 0: {
                SettingGeneralActivity activity = (SettingGeneralActivity) owner;
                ChannelSelectDialog settings = activity.settings;
                String agentName = ((EditText) input).getText().toString();
                SharedPreferences.Editor agentEditor = (SharedPreferences.Editor) settings.editor;
                agentEditor.putString("agent_name", agentName);
                agentEditor.apply();
                // Also set in AppConstants, so code reading agentName sees the new value without
                // reading preferences.
                AppConstants.agentName = agentName;
                // The EPG autoplay flag is saved only when the login type isn't "playlist"; for
                // playlist logins the stored flag is left as it was.
                if (!(activity.settings.getLoginType()).equals("playlist")){
                    boolean autoplay = ((CheckBox) checkView).isChecked();
                    SharedPreferences.Editor autoplayEditor = (SharedPreferences.Editor) activity.settings.editor;
                    autoplayEditor.putBoolean("is_autoplay_epg", autoplay);
                    autoplayEditor.apply();
                }
                boolean splashAudio = ((CheckBox) extraCheckView).isChecked();
                SharedPreferences.Editor audioEditor = (SharedPreferences.Editor) activity.settings.editor;
                audioEditor.putBoolean("splash_audio", splashAudio);
                audioEditor.apply();

                // The progress layout shows at once; 500 ms later ActivityRunnable task 14 brings
                // the content back and toasts.
                activity.findViewById(R.id.pb_main_ly).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.ll_main).setVisibility(View.GONE);
                new Handler().postDelayed(new ActivityRunnable(14, activity), 500);

                break;
            }
            default: {
                TrackListAdapter dialog = (TrackListAdapter) owner;
                // getClass() here only forces a NullPointerException early if the reference is
                // null.
                dialog.getClass();
                FeatureChecker checker = (FeatureChecker) (Player) input;
                // Nothing is applied and the window stays open unless isSupported(29) returns
                // true.
                if (checker.isSupported(29)) {
                    TrackParameters player = checker.getPlayer();
                    player.getClass();
                    TrackParametersBuilder builder = new TrackParametersBuilder(player);
                    TrackEntry item = (TrackEntry) extraCheckView;
                    // The override limits the group to the single track at item.trackIndex.
                    builder.setOverride(new TrackOverride((TrackGroupInfo) checkView, ListFactory.of(item.trackIndex)));
                    // The group's track type is enabled in the same build, so the override isn't
                    // left on a disabled type.
                    builder.enableTrackType(item.group.mediaGroup.type);
                    checker.applyParameters(builder.build());
                    // After applying, the adapter records the chosen label and the settings popup
                    // is dismissed.
                    dialog.onTrackSelected(item.label);
                    dialog.controlView.settingsWindow.dismiss();
                }
                break;
            }
        }
    }

}
