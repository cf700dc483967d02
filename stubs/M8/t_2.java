// Stand-in for okio's RealBufferedSource (minified M8.t_2) over an OkHttp response body: the bytes
// are read from the body's okio source, and each read is told to the download progress relay.
package M8;

import java.io.IOException;

import app.welmetro.ui.StandaloneMediaClock;
import okhttp3.ResponseBody;

public final class t_2 {
    public final ResponseBody body;
    public final StandaloneMediaClock progress;
    public long bytesRead;

    public t_2(ResponseBody body, StandaloneMediaClock progress) {
        this.body = body;
        this.progress = progress;
    }

    public int read(byte[] sink, int offset, int count) throws IOException {
        int read = body.source().read(sink, offset, count);
        if (read != -1) {
            bytesRead += read;
            long total = body.contentLength();
            progress.onProgress(bytesRead, total, total > 0 ? (float) bytesRead / total : 0f);
        }
        return read;
    }

    public void close() {
        body.close();
    }
}
