/*
 * Position callback whose type makes MovieAdapter use kind 0, the series grid.
 */
package app.welmetro.adapter;

public interface OnSearchClickListener {
    void onClick(int position);
}
