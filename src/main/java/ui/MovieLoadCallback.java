package ui;

import listener.MovieListener;

/**
 * A listener for the movie pages of StreamLoadTask.
 */
public interface MovieLoadCallback extends MovieListener {
}
