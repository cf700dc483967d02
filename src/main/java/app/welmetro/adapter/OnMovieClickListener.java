/*
 * Position callback whose type makes MovieAdapter use kind 1, the movie grid.
 */
package app.welmetro.adapter;

public interface OnMovieClickListener {
    void onClick(int position);
}
