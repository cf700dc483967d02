/*
 * Holds a SplashActivity and an action code so that one navigation step can run later on whatever
 * thread calls run. Both fields are final, so the branch taken is fixed when the object is built.
 */
package app.welmetro.ui;

import android.content.Intent;

import lantevik.welmetro.activity.SplashActivity;
import lantevik.welmetro.activity.UI.SingleStreamActivity;

/**
 * Delayed navigation step. Action 0 opens SingleStreamActivity and finishes this screen; every
 * other value defers to SplashActivity.proceed.
 */
public final class DialogRunnable implements Runnable {

    public final int action;
    public final SplashActivity activity;

    public DialogRunnable(SplashActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {

        switch (action) {
            default:
                SplashActivity.proceed(this.activity);
                break;
            case 0:
                Intent intent = new Intent(this.activity, SingleStreamActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP reuses a SingleStreamActivity already in the task and
                // drops the activities above it. The finish call then takes the splash screen off
                // the back stack.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                this.activity.startActivity(intent);
                this.activity.finish();
                break;
        }
    }
}
