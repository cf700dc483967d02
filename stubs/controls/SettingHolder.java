/**
 * Stand-in for the settings row holder of media3's PlayerControlView. The row layout names its
 * views @android:id/title, @android:id/summary and @android:id/icon.
 */
package controls;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import recycler.BaseViewHolder;

public class SettingHolder extends BaseViewHolder {
    public final TextView titleView;
    public final TextView valueView;
    public final ImageView iconView;

    public SettingHolder(SettingsFragment settings, View itemView) {
        super(itemView);
        titleView = itemView.findViewById(android.R.id.title);
        valueView = itemView.findViewById(android.R.id.summary);
        iconView = itemView.findViewById(android.R.id.icon);
    }
}
