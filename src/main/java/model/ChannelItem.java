package model;

import java.io.Serializable;

/**
 * A movie of the panel or a playlist: stream is the stream id, or the URL for a playlist.
 */
public class ChannelItem implements Serializable {

    public String title;
    public String stream;
    public String icon;
    public String rating;
    public String categoryId;

    public ChannelItem(String title, String stream, String icon, String rating, String categoryId) {
        this.title = title;
        this.stream = stream;
        this.icon = icon;
        this.rating = rating;
        this.categoryId = categoryId;
    }
}
