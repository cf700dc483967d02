/*
 * Runs follow-up work for the add-single-URL screen. Mode 0 leaves for SingleStreamActivity,
 * clearing the activities above it, and finishes this screen. Any other mode brings back the input
 * form and hides the loader, which returns the screen to an editable state.
 */
package app.welmetro.ui;

import android.content.Intent;
import android.view.View;

import lantevik.welmetro.R;
import lantevik.welmetro.activity.AddSingleURLActivity;
import lantevik.welmetro.activity.UI.SingleStreamActivity;

import utils.AppUtils;

public final class AddSingleUrlRunnable implements Runnable {
    public final AddSingleURLActivity activity;
    public final int mode;

    public AddSingleUrlRunnable(AddSingleURLActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        AddSingleURLActivity addSingleURLActivity = this.activity;
        switch (this.mode) {
            case 0:
                Intent intent = new Intent(addSingleURLActivity, SingleStreamActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                addSingleURLActivity.startActivity(intent);
                addSingleURLActivity.finish();
                return;
            default:
                // The form and the loader swap visibility, so only one of the two is ever shown by
                // this branch.
                addSingleURLActivity.findViewById(R.id.rv_add_single_url).setVisibility(View.VISIBLE);
                addSingleURLActivity.findViewById(R.id.rv_add_single_url_loader).setVisibility(View.GONE);
                // When AppUtils.isTvBox reports true, focus moves to the add button, so a remote
                // or D-pad user can press it at once without first moving to it.
                if (AppUtils.isTvBox(addSingleURLActivity)) {
                    addSingleURLActivity.findViewById(R.id.rv_single_btn_activity_add).requestFocus();
                    return;
                }
                return;
        }
    }
}
