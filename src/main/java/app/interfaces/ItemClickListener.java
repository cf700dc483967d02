/*
 * Callback for a tap on a list row, given by its position.
 */
package app.interfaces;

public interface ItemClickListener {
    void onItemClick(int position);
}
