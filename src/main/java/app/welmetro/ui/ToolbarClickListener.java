/*
 * Handles the live TV screen's toolbar buttons by kind: it closes the screen, opens the sort
 * picker, or opens search with page "Live".
 */
package app.welmetro.ui;

import android.content.Intent;
import android.view.View;

import app.api.PlaylistPickerDialog;

import lantevik.welmetro.activity.LiveTvActivity;
import lantevik.welmetro.activity.SearchActivity;

/**
 * Toolbar of the live screen: 0 back, 1 the sort dialog (live_order), other search.
 */
public final class ToolbarClickListener implements View.OnClickListener {
    public final LiveTvActivity activity;
    public final int kind;

    public ToolbarClickListener(LiveTvActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                activity.finish();
                return;
            case 1:
                // The picker gets a kind-3 LiveTvLoadCallback, whose refresh reselects the current
                // category.
                new PlaylistPickerDialog(activity, 1, new LiveTvLoadCallback(activity, 3));
                return;
            default:
                // Any kind other than 0 and 1 opens search.
                Intent intent = new Intent(activity, SearchActivity.class);
                intent.putExtra("page", "Live");
                activity.startActivity(intent);
        }
    }
}
