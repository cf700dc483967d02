// Stand-in for okio's BufferedSource.inputStream() adapter (minified M8.g_2; kind 1 = over a
// RealBufferedSource): an InputStream reading from the source.
package M8;

import java.io.IOException;
import java.io.InputStream;

public final class g_2 extends InputStream {
    public final t_2 source;

    public g_2(t_2 source, int kind) {
        this.source = source;
    }

    @Override
    public int read() throws IOException {
        byte[] one = new byte[1];
        return source.read(one, 0, 1) == -1 ? -1 : one[0] & 0xFF;
    }

    @Override
    public int read(byte[] sink, int offset, int count) throws IOException {
        return source.read(sink, offset, count);
    }

    @Override
    public void close() {
        source.close();
    }
}
