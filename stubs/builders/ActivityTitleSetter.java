// Stand-in for okhttp3.Request.Builder (under this name in ApiTask): hands on to OkHttp's builder.
package builders;

import network.HttpRequest;
import okhttp3.Request;
import okhttp3.RequestBody;

public final class ActivityTitleSetter {

    private final Request.Builder builder = new Request.Builder();

    public void setUrl(String url) {
        builder.url(url);
    }

    public void setMethod(String method, RequestBody body) {
        builder.method(method, body);
    }

    public HttpRequest createRequest() {
        return new HttpRequest(builder.build());
    }
}
