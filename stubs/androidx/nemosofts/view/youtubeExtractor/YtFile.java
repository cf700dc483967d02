// Stand-in for the nemosofts library's YtFile: one extracted stream of a video, with its URL.
package androidx.nemosofts.view.youtubeExtractor;

public class YtFile {

    private final String url;

    public YtFile(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
