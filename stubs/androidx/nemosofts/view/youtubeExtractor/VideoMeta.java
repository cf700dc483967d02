// Stand-in for the nemosofts library's VideoMeta: the meta data of an extracted video, handed on
// with its streams (nothing of it is read).
package androidx.nemosofts.view.youtubeExtractor;

public class VideoMeta {
}
