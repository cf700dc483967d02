/*
 * Handles a long press on one of the four player slots of MultipleScreenActivity by tearing down
 * that slot's player and resetting its views. The kind picks the slot: 0, 1 and 2 map to slots 1,
 * 2 and 3, and any other value maps to slot 4. The listener reads and writes the activity's public
 * player, progress, placeholder and status-icon fields directly. It shares those fields with
 * MultipleScreenPlayerListener, which uses the same kind-to-slot mapping.
 */
package app.welmetro.ui;

import android.view.View;
import android.widget.Toast;

import lantevik.welmetro.R;
import lantevik.welmetro.activity.MultipleScreenActivity;

import androidx.media3.exoplayer.ExoPlayer;


public final class MultipleScreenLongClickListener implements View.OnLongClickListener {
    public final int kind;
    public final MultipleScreenActivity activity;

    public MultipleScreenLongClickListener(MultipleScreenActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View view) {
        ExoPlayer player;
        MultipleScreenActivity activity = this.activity;
        // Each branch returns true whether or not a player existed, so the long press is always
        // consumed and Android delivers no click for it. An empty slot simply gets no toast.
        switch (kind) {
            default:
                player = activity.player4;
                if (player != null) {
                    // stop comes before release, and the field is nulled after, so the null checks
                    // here and in MultipleScreenPlayerListener.onFailure treat the slot as empty.
                    // A second long press on the same slot then does nothing.
                    player.stop();
                    activity.player4.release();
                    activity.player4 = null;
                    activity.progress4.setVisibility(View.GONE);
                    activity.placeholder4.setVisibility(View.VISIBLE);
                    activity.findViewById(R.id.text4).setVisibility(View.INVISIBLE);
                    activity.findViewById(R.id.imgErrorRetry4).setVisibility(View.GONE);
                    // The icon is set to tv_play_2 while hidden, so it already shows that image
                    // when MultipleScreenPlayerListener makes it visible again on state 3.
                    activity.statusIcon4.setImageResource(R.drawable.tv_play_2);
                    activity.statusIcon4.setVisibility(View.GONE);
                    Toast.makeText(activity, "Removed", Toast.LENGTH_LONG).show();
                }
                return true;
            case 2:
                player = activity.player3;
                if (player != null) {
                    player.stop();
                    activity.player3.release();
                    activity.player3 = null;
                    activity.progress3.setVisibility(View.GONE);
                    activity.placeholder3.setVisibility(View.VISIBLE);
                    activity.findViewById(R.id.text3).setVisibility(View.INVISIBLE);
                    activity.findViewById(R.id.imgErrorRetry3).setVisibility(View.GONE);
                    activity.statusIcon3.setImageResource(R.drawable.tv_play_2);
                    activity.statusIcon3.setVisibility(View.GONE);
                    Toast.makeText(activity, "Removed", Toast.LENGTH_LONG).show();
                }
                return true;
            case 1:
                player = activity.player2;
                if (player != null) {
                    player.stop();
                    activity.player2.release();
                    activity.player2 = null;
                    activity.progress2.setVisibility(View.GONE);
                    activity.placeholder2.setVisibility(View.VISIBLE);
                    activity.findViewById(R.id.text2).setVisibility(View.INVISIBLE);
                    activity.findViewById(R.id.imgErrorRetry2).setVisibility(View.GONE);
                    activity.statusIcon2.setImageResource(R.drawable.tv_play_2);
                    activity.statusIcon2.setVisibility(View.GONE);
                    Toast.makeText(activity, "Removed", Toast.LENGTH_LONG).show();
                }
                return true;
            case 0:
                player = activity.player1;
                if (player != null) {
                    player.stop();
                    activity.player1.release();
                    activity.player1 = null;
                    activity.progress1.setVisibility(View.GONE);
                    activity.placeholder1.setVisibility(View.VISIBLE);
                    activity.findViewById(R.id.text1).setVisibility(View.INVISIBLE);
                    activity.findViewById(R.id.imgErrorRetry1).setVisibility(View.GONE);
                    activity.statusIcon1.setImageResource(R.drawable.tv_play_2);
                    activity.statusIcon1.setVisibility(View.GONE);
                    Toast.makeText(activity, "Removed", Toast.LENGTH_LONG).show();
                }
                return true;
        }
    }
}
