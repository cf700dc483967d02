/*
 * Validates a change-password form and stores the new password once every check passes. The click
 * checks three EditText fields in a fixed order and stops at the first failure, putting an error
 * on that field and focusing it. On success the new text goes through an ActionHandler's encrypt.
 * The result is written under adult_password through the editor held in a ChannelSelectDialog, and
 * the TaskController's dialog is closed.
 */
package app.ui.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

import app.api.TaskController;
import app.welmetro.ui.ActionHandler;
import dialog.ChannelSelectDialog;

import lantevik.welmetro.R;
import lantevik.welmetro.activity.SettingActivity;

public final class PasswordChangeClickListener implements View.OnClickListener {
    public final EditText etConfirmPassword;
    public final EditText etCurrentPassword;
    public final EditText etNewPassword;
    /**
     * Its first field must hold the ChannelSelectDialog from which getAdultPassword, helper and
     * target are read; otherwise the cast in onClick throws.
     */
    public final TaskController value;
    public final Context context;

    /**
     * The context comes from a SettingActivity and is used only to load error message strings.
     */
    public PasswordChangeClickListener(TaskController controller, EditText editText, SettingActivity settingActivity, EditText editText2, EditText editText3) {
        this.value = controller;
        this.etCurrentPassword = editText;
        this.context = settingActivity;
        this.etNewPassword = editText2;
        this.etConfirmPassword = editText3;
    }

    @Override
    public final void onClick(View view) {
        EditText etCurrentPassword = this.etCurrentPassword;
        Context context = this.context;
        EditText etNewPassword = this.etNewPassword;
        EditText etConfirmPassword = this.etConfirmPassword;
        ChannelSelectDialog sharedPref = (ChannelSelectDialog) this.value.first;
        // The current password is only checked while its field is shown
        if (etCurrentPassword.getVisibility() == View.VISIBLE) {
            // An entry of only spaces counts as empty because of trim, while "abc " passes this
            // test and is caught by the trailing-space check next.
            if (etCurrentPassword.getText().toString().trim().isEmpty()) {
                etCurrentPassword.setError(context.getResources().getString(R.string.err_field_required));
                etCurrentPassword.requestFocus();
                return;
            }
            if (etCurrentPassword.getText().toString().endsWith(" ")) {
                etCurrentPassword.setError(context.getResources().getString(R.string.err_trailing_space));
                etCurrentPassword.requestFocus();
                return;
            }
            // The untrimmed text is compared exactly with equals, and getAdultPassword must not
            // return null or this line throws.
            if (!sharedPref.getAdultPassword().equals(etCurrentPassword.getText().toString())) {
                etCurrentPassword.setError(context.getString(R.string.err_current_password_wrong));
                etCurrentPassword.requestFocus();
                return;
            }
        }
        if (etNewPassword.getText().toString().trim().isEmpty()) {
            etNewPassword.setError(context.getResources().getString(R.string.err_field_required));
            etNewPassword.requestFocus();
            return;
        }
        if (etNewPassword.getText().toString().endsWith(" ")) {
            etNewPassword.setError(context.getResources().getString(R.string.err_trailing_space));
            etNewPassword.requestFocus();
            return;
        }
        if (etConfirmPassword.getText().toString().trim().isEmpty()) {
            etConfirmPassword.setError(context.getResources().getString(R.string.err_field_required));
            etConfirmPassword.requestFocus();
            return;
        }
        if (etConfirmPassword.getText().toString().endsWith(" ")) {
            etConfirmPassword.setError(context.getResources().getString(R.string.err_trailing_space));
            etConfirmPassword.requestFocus();
            return;
        }
        // Both strings are compared untrimmed, so " abc" and "abc" do not match and the mismatch
        // error is shown.
        if (!etConfirmPassword.getText().toString().equals(etNewPassword.getText().toString())) {
            etConfirmPassword.setError(context.getResources().getString(R.string.err_password_mismatch));
            etConfirmPassword.requestFocus();
            return;
        }
        // Only the new password is passed through encrypt before saving. apply writes the
        // preference in the background, and the dialog closes without waiting for the write.
        String encrypted = ((ActionHandler) sharedPref.helper).encrypt(etNewPassword.getText().toString());
        SharedPreferences.Editor editor = (SharedPreferences.Editor) sharedPref.target;
        editor.putString("adult_password", encrypted);
        editor.apply();
        this.value.dismissDialog();
    }
}
