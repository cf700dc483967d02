/*
 * Decides where the splash screen goes next. Kinds 0 and 1 open the single-stream or playlist
 * screen and close the splash, kind 2 calls SplashActivity.proceed, and any other kind passes the
 * activity to AppUtils.handleStartup.
 */
package app.welmetro.ui;

import android.content.Intent;

import lantevik.welmetro.activity.SplashActivity;
import lantevik.welmetro.activity.UI.PlaylistActivity;
import lantevik.welmetro.activity.UI.SingleStreamActivity;
import utils.AppUtils;

public final class SplashNavigator implements Runnable {
    public final int kind;
    public final SplashActivity activity;

    public SplashNavigator(SplashActivity splashActivity, int i) {
        this.kind = i;
        this.activity = splashActivity;
    }

    @Override
    public final void run() {
        SplashActivity splashActivity = this.activity;
        switch (this.kind) {
            case 0:
                Intent intent = new Intent(splashActivity, SingleStreamActivity.class);
                // setFlags replaces any flags already on the intent.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                splashActivity.startActivity(intent);
                // Finishing after the start removes the splash from the back stack, so Back does
                // not return to it.
                splashActivity.finish();
                return;
            case 1:
                Intent intent2 = new Intent(splashActivity, PlaylistActivity.class);
                intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                splashActivity.startActivity(intent2);
                splashActivity.finish();
                return;
            case 2:
                // Kinds 2 and above do not finish the splash here; that is left to the called
                // method.
                SplashActivity.proceed(splashActivity);
                return;
            default:
                AppUtils.handleStartup(splashActivity);
                return;
        }
    }
}
