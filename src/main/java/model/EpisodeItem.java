/*
 * Serializable, mutable record of one episode built from eight strings, two of which also seed the
 * extra count and subtitle fields.
 */
package model;

import java.io.Serializable;

public class EpisodeItem implements Serializable {

    public String id;
    public String title;
    public String containerExtension;
    public String season;
    public String plot;
    public String duration;
    public String rating;
    public String coverImage;
    public String count;
    public String subtitle;

    public EpisodeItem(String id, String title, String containerExtension, String season, String plot, String duration, String rating, String coverImage) {
        this.id = id;
        this.title = title;
        this.containerExtension = containerExtension;
        this.season = season;
        this.plot = plot;
        this.duration = duration;
        this.rating = rating;
        this.coverImage = coverImage;
        // count and subtitle start as the very duration and plot strings; reassign them later to
        // hold anything else.
        this.count = duration;
        this.subtitle = plot;
    }
}
