/*
 * Pauses the radio when a call rings or is answered, by turning off play-when-ready on the static
 * player in RadioActivity. Only a player that is playing is paused; a missing state extra or unset
 * player throws inside the try and is just printed.
 */
package app.welmetro.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import lantevik.welmetro.activity.RadioActivity;

public final class PhoneStateReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {

        String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);

        try {
            if (RadioActivity.player.isPlaying()) {
                if (state.equals(TelephonyManager.EXTRA_STATE_OFFHOOK) || state.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
                    RadioActivity.player.setPlayWhenReady(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
