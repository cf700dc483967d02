package app.welmetro.ui;

/**
 * The screen background that ActivityRunnable task 16 hands to AppUtils.applyTheme.
 */
public final class ThemeHolder {

    public final int value;

    public ThemeHolder(int value) {
        this.value = value;
    }
}
