/*
 * Single-method callback that OrderPreferenceClickListener calls after saving an order preference
 * and before closing the picker.
 */
package app.ui.listeners;

public interface RefreshCallback {
    void refresh();
}
