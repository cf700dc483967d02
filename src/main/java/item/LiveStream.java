package item;

import java.io.Serializable;

/**
 * A live channel of the panel or of a playlist (streamId is then the channel URL).
 */
public class LiveStream implements Serializable {

    public String name;
    public String streamId;
    public String streamIcon;
    public String categoryId;

    public LiveStream(String name, String streamId, String streamIcon, String categoryId) {
        this.name = name;
        this.streamId = streamId;
        this.streamIcon = streamIcon;
        this.categoryId = categoryId;
    }
}
