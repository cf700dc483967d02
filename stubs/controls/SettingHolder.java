/**
 * Stand-in for the settings row holder of media3's PlayerControlView. The row layout names its
 * views @android:id/title, @android:id/summary and @android:id/icon.
 */
package controls;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;


public class SettingHolder extends RecyclerView.ViewHolder {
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
