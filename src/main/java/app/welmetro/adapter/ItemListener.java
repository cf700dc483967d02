/*
 * Callback that receives the adapter position of a tapped item.
 */
package app.welmetro.adapter;

public interface ItemListener {
    void onClick(int position);
}
