/*
 * Callback that receives the tapped item's position; LiveAdapter's kind 9 constructor accepts it.
 */
package app.welmetro.adapter;

public interface ItemSelectListener {
    void onClick(int position);
}
