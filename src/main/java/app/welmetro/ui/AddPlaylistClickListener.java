/*
 * Handles every tap on the add-playlist screen, with the constructor's mode choosing the action.
 * The URL and file panel toggles set activity.isFile, and validation later reads that flag, so
 * what a submit accepts depends on which toggle ran last. A valid submit passes either the chosen
 * file path or the typed URL to an AddPlaylistTask. The file picker first makes sure the read
 * permission suited to the running Android version is granted. Permission answers come back to the
 * activity with request code 102, and the picked file comes back with request code 1.
 */
package app.welmetro.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import callbacks.ActivityCallback;
import toast.ToastUtils;
import app.tasks.AddPlaylistTask;
import utils.AppUtils;

import lantevik.welmetro.R;
import lantevik.welmetro.activity.AddPlaylistActivity;
import lantevik.welmetro.activity.UsersListActivity;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Modes 0 and 1 switch the input panel and the isFile flag. Mode 2 validates and submits, mode 3
 * returns to the users list, and any other mode picks a playlist file.
 */
public final class AddPlaylistClickListener implements View.OnClickListener {
    public final AddPlaylistActivity activity;
    /**
     * Fixed at construction, so each button on the screen gets its own instance bound to one
     * action.
     */
    public final int mode;

    public AddPlaylistClickListener(AddPlaylistActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Holds an int used as a flag, 1 for failed and 0 for passed. Only a non-empty name clears
        // it, and either source check can set it again.
        int hasError = 1;
        AddPlaylistActivity activity = this.activity;
        switch (this.mode) {
            case 0:
                activity.isFile = Boolean.FALSE;
                activity.findViewById(R.id.rv_add_playlist_using_url).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.rv_add_playlist_using_file).setVisibility(View.GONE);
                return;
            case 1:
                activity.isFile = Boolean.TRUE;
                activity.findViewById(R.id.rv_add_playlist_using_url).setVisibility(View.GONE);
                activity.findViewById(R.id.rv_add_playlist_using_file).setVisibility(View.VISIBLE);
                return;
            case 2:
                View focusView;
                // Clears any stale message first, so an error only shows when this click's check
                // fails.
                activity.nameInput.setError(null);
                // Stays null when the name is filled. In file mode with no file chosen, only the
                // toast appears and focus does not move.
                View errorView = null;
                // The name is always required. The isFile flag then decides whether filePath or
                // the URL text is the second requirement.
                if (TextUtils.isEmpty(activity.nameInput.getText().toString())) {
                    activity.nameInput.setError(AppUtils.formatError(activity.getString(R.string.err_field_required)));
                    errorView = activity.nameInput;
                    hasError = 1;
                } else {
                    hasError = 0;
                }
                // Boolean.TRUE.equals treats a null isFile the same as false, so an unset flag is
                // validated as URL mode.
                if (Boolean.TRUE.equals(activity.isFile)) {
                    if (activity.filePath.isEmpty()) {
                        ToastUtils.show(activity, activity.getString(R.string.err_choose_m3u_file), Toast.LENGTH_SHORT);
                        focusView = errorView;
                        hasError = 1;
                    } else {
                        focusView = errorView;
                    }
                } else {
                    activity.urlInput.setError(null);
                    // An empty URL replaces any earlier error view. With both the name and the URL
                    // empty, both fields show errors and focus lands on the URL field.
                    if (TextUtils.isEmpty(activity.urlInput.getText().toString())) {
                        activity.urlInput.setError(AppUtils.formatError(activity.getString(R.string.err_field_required)));
                        errorView = activity.urlInput;
                        focusView = errorView;
                        hasError = 1;
                    } else {
                        focusView = errorView;
                    }
                }
                if (hasError != 0) {
                    // focusView can be null here: in file mode with a valid name and no file, the
                    // toast is the only feedback.
                    if (focusView != null) {
                        focusView.requestFocus();
                        return;
                    }
                    return;
                } else {
                    // Uses the same isFile test as validation, so the value sent always matches
                    // the input that was checked.
                    String str = Boolean.TRUE.equals(activity.isFile) ? activity.filePath : activity.urlInput.getText().toString();
                    new AddPlaylistTask(activity, activity.isFile, str, new ActivityCallback(19, activity)).execute(new String[0]);
                    return;
                }
            case 3:
                Intent intent = new Intent(activity, UsersListActivity.class);
                // An existing users list is reused rather than stacked again.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("from", "");
                activity.startActivity(intent);
                // Finishing removes this screen, so Back from the users list does not return to
                // it.
                activity.finish();
                return;
            default:
                Boolean granted;
                // The permission depends on the SDK level. API 33 and up checks READ_MEDIA_AUDIO,
                // API 29 to 32 checks READ_EXTERNAL_STORAGE, and lower levels check
                // WRITE_EXTERNAL_STORAGE. For example, API 30 takes the READ_EXTERNAL_STORAGE
                // branch.
                if (Build.VERSION.SDK_INT >= 33) {
                    if (ContextCompat.checkSelfPermission(activity, "android.permission.READ_MEDIA_AUDIO") == PackageManager.PERMISSION_GRANTED) {
                        granted = Boolean.TRUE;
                    } else {
                        // requestPermissions returns without waiting for the user, so this click
                        // never opens the picker. The user has to tap again once permission is
                        // granted.
                        ActivityCompat.requestPermissions(activity, new String[]{"android.permission.READ_MEDIA_AUDIO"}, 102);
                        granted = Boolean.FALSE;
                    }
                } else if (Build.VERSION.SDK_INT >= 29) {
                    if (ContextCompat.checkSelfPermission(activity, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                        granted = Boolean.TRUE;
                    } else {
                        ActivityCompat.requestPermissions(activity, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 102);
                        granted = Boolean.FALSE;
                    }
                } else if (ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED || Build.VERSION.SDK_INT < 23) {
                    granted = Boolean.TRUE;
                } else {
                    ActivityCompat.requestPermissions(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 102);
                    granted = Boolean.FALSE;
                }
                if (granted.booleanValue()) {
                    // The button is marked as choosing and the old file name is cleared before the
                    // chooser opens.
                    activity.filePickerButton.setBackgroundResource(R.drawable.bg_file_picker_choosing);
                    TextView textView = activity.fileNameText;
                    textView.setText("");
                    Intent pickIntent = new Intent("android.intent.action.GET_CONTENT");
                    pickIntent.setType("audio/*");
                    pickIntent.putExtra("android.intent.extra.MIME_TYPES", new String[]{"audio/mpegurl", "audio/x-mpegurl", "application/x-mpegurl"});
                    pickIntent.addCategory("android.intent.category.OPENABLE");
                    try {
                        activity.startActivityForResult(Intent.createChooser(pickIntent, activity.getResources().getString(R.string.title_choose_file)), 1);
                        return;
                    } catch (ActivityNotFoundException e) {
                        ToastUtils.show(activity, "Please install a File Manager or a File Explorer app.", Toast.LENGTH_SHORT);
                        return;
                    }
                } else {
                    return;
                }
        }
    }
}
