package model;

/**
 * A row of a choice menu: its text, whether its badge shows, and its icon.
 */
public class SettingItem {

    public final String title;
    public final Boolean enabled;
    public final int iconRes;

    public SettingItem(String title, Boolean enabled, int iconRes) {
        this.title = title;
        this.enabled = enabled;
        this.iconRes = iconRes;
    }
}
