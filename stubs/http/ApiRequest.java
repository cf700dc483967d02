// Stand-in for okhttp3.MultipartBody (under this name; also api., app.api., app.request., request.
// ApiRequest): a form body handed on to OkHttp's MultipartBody; FORM is its form type.
package http;

import network.RequestParams;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

public class ApiRequest extends RequestParams {

    public static final MediaType FORM = MultipartBody.FORM;

    public ApiRequest(MultipartBody body) {
        super(body);
    }
}
