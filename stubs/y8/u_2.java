// Stand-in for okhttp3.MultipartBody (minified name; f = FORM) and its Builder: the form body
// that every request-body name (ApiRequest, RequestParams, HttpBody) refers to, built by OkHttp.
package y8;

import http.ApiRequest;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

public final class u_2 extends ApiRequest {

    public static final MediaType f = FORM;

    public u_2(MultipartBody body) {
        super(body);
    }

    public static final class Builder {

        private final MultipartBody.Builder builder = new MultipartBody.Builder();

        public void setType(MediaType type) {
            builder.setType(type);
        }

        public void addFormField(String name, String value) {
            builder.addFormDataPart(name, value);
        }

        public u_2 build() {
            return new u_2(builder.build());
        }
    }
}
