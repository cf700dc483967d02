// Stand-in for the nemosofts library's VideoMeta: the id and title of an extracted video.
package androidx.nemosofts.view.youtubeExtractor;

public class VideoMeta {

    public final String videoId;
    public final String title;

    public VideoMeta(String videoId, String title) {
        this.videoId = videoId;
        this.title = title;
    }
}
