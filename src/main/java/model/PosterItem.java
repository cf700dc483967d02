/*
 * Wraps one poster image string, set once on construction and never changed.
 */
package model;

public class PosterItem {

    public final String posterImage;

    public PosterItem(String posterImage) {
        this.posterImage = posterImage;
    }
}
