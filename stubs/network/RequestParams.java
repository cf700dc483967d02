// Stand-in for okhttp3.MultipartBody (under this name; also app.net.RequestParams): a form body
// handed on to OkHttp's MultipartBody.
package network;

import okhttp3.MultipartBody;
import payload.HttpBody;

public class RequestParams extends HttpBody {

    public RequestParams(MultipartBody body) {
        super(body);
    }
}
