/*
 * Turns clicks on the format settings screen into either closing the screen or a change of
 * activity.selectedFormat.
 */
package app.welmetro.ui;

import android.view.View;

import lantevik.welmetro.activity.SettingFormatActivity;

/**
 * Mode 0 closes the screen; modes 1 and 2 set activity.selectedFormat to 0 and 1; any other mode
 * sets 2.
 */
public final class SettingFormatClickListener implements View.OnClickListener {

    /**
     * Fixed per button when the listener is built; each format is stored as its mode minus one,
     * with every mode above 2 treated as 3.
     */
    public final int mode;
    public final SettingFormatActivity activity;

    public SettingFormatClickListener(SettingFormatActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                activity.finish();
                break;
            case 1:
                // Only the field changes here; this listener writes no preference and updates no
                // view.
                activity.selectedFormat = 0;
                break;
            case 2:
                activity.selectedFormat = 1;
                break;
            default:
                activity.selectedFormat = 2;
                break;
        }
    }
}
