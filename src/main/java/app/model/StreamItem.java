package app.model;

import java.io.Serializable;

/**
 * A movie or episode to download: where it comes from, its file name, and its icon.
 */
public class StreamItem implements Serializable {

    public String streamId;
    public String name;
    public String title;
    public String container;
    public String streamIcon;
    public String videoUrl;
    public String downloadUrl;
    public String url;
    public String fileName;
    public String tempName;

    public StreamItem(String streamId, String name, String container, String streamIcon, String videoUrl) {
        this.streamId = streamId;
        this.name = name;
        this.title = name;
        this.container = container;
        this.streamIcon = streamIcon;
        this.videoUrl = videoUrl;
        this.downloadUrl = videoUrl;
        this.url = videoUrl;
        this.fileName = name;
    }
}
