// Stand-in for okhttp3.RequestBody (under this name): an OkHttp request body that hands every
// call on to the OkHttp body it holds. The form body (MultipartBody) types extend it.
package payload;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

public class HttpBody extends RequestBody {

    public final RequestBody body;

    public HttpBody(RequestBody body) {
        this.body = body;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return body.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        body.writeTo(sink);
    }
}
