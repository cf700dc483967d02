// Stand-in for the nemosofts library's YtFile: one extracted stream of a video, by itag, with its URL.
package androidx.nemosofts.view.youtubeExtractor;

public class YtFile {

    public final int itag;
    private final String url;

    public YtFile(int itag, String url) {
        this.itag = itag;
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
