// Stand-in for okhttp3.MultipartBody (under this name): a form body that hands every call on to the
// OkHttp MultipartBody it holds; FORM is its form type.
package http;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.BufferedSink;

public class ApiRequest extends RequestBody {

    public static final MediaType FORM = MultipartBody.FORM;

    public final RequestBody body;

    public ApiRequest(MultipartBody body) {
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
