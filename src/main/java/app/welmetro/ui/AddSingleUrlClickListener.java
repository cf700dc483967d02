/*
 * Handles the buttons of the add-single-URL screen. Mode 0 checks that both the name and the URL
 * are filled, then runs a PreferenceWriter in mode 0. Any other mode goes back to
 * SingleStreamActivity and closes this screen.
 */
package app.welmetro.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import lantevik.welmetro.R;
import lantevik.welmetro.activity.AddSingleURLActivity;
import lantevik.welmetro.activity.UI.SingleStreamActivity;

import utils.AppUtils;

public final class AddSingleUrlClickListener implements View.OnClickListener {
    public final AddSingleURLActivity activity;
    public final int mode;

    public AddSingleUrlClickListener(AddSingleURLActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Both fields are always checked, so every empty field shows its own error, not just the
        // first one.
        boolean hasError = false;
        final AddSingleURLActivity addSingleURLActivity = this.activity;
        switch (this.mode) {
            case 0:
                TextView textView = addSingleURLActivity.nameInput;
                textView.setError(null);
                addSingleURLActivity.urlInput.setError(null);
                String name = addSingleURLActivity.nameInput.getText().toString();
                String url = addSingleURLActivity.urlInput.getText().toString();
                // Stays null when both fields are filled. It is only dereferenced after an error
                // has set it.
                TextView editText = null;
                if (TextUtils.isEmpty(name)) {
                    addSingleURLActivity.nameInput.setError(AppUtils.formatError(addSingleURLActivity.getString(R.string.err_field_required)));
                    editText = addSingleURLActivity.nameInput;
                    hasError = true;
                }
                // The URL is checked after the name, so when both are empty focus goes to the URL
                // field.
                if (TextUtils.isEmpty(url)) {
                    addSingleURLActivity.urlInput.setError(AppUtils.formatError(addSingleURLActivity.getString(R.string.err_field_required)));
                    editText = addSingleURLActivity.urlInput;
                    hasError = true;
                }
                if (!hasError) {
                    // Nothing is written until both fields pass the check.
                    new PreferenceWriter(addSingleURLActivity, 0).execute(new String[0]);
                    return;
                }
                editText.requestFocus();
                return;
            default:
                Intent intent = new Intent(addSingleURLActivity, SingleStreamActivity.class);
                // CLEAR_TOP removes the activities above an existing SingleStreamActivity, and
                // finish() drops this screen as well.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                addSingleURLActivity.startActivity(intent);
                addSingleURLActivity.finish();
                return;
        }
    }
}
