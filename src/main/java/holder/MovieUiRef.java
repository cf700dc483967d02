package holder;

import lantevik.welmetro.activity.UI.MovieUIActivity;

/**
 * The MovieUI home that a poster load (DataLoadTask mode 1) reports to.
 */
public final class MovieUiRef {
    public final MovieUIActivity activity;

    public MovieUiRef(MovieUIActivity activity) {
        this.activity = activity;
    }
}
