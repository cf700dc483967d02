// Stand-in for okhttp3's RealCall (with Response and ResponseBody): runs an HttpRequest on an
// HttpClient through OkHttp.
package calls;

import java.io.IOException;

import http.HttpClient;
import network.HttpRequest;
import okhttp3.Call;
import okhttp3.Response;

public final class HttpCall {

    public final Call call;

    /**
     * forWebSocket is ignored here, unlike OkHttp's RealCall, which leaves out network
     * interceptors for web-socket calls.
     */
    public HttpCall(HttpClient client, HttpRequest request, boolean forWebSocket) {
        this.call = client.client.newCall(request.request);
    }

    public Result executeCall() throws IOException {
        return new Result(call.execute());
    }

    public static final class Result {

        public final Body body;

        Result(Response response) {
            this.body = new Body(response);
        }
    }

    public static final class Body {

        private final Response response;

        Body(Response response) {
            this.response = response;
        }

        public String readString() throws IOException {
            try (Response r = response) {
                return r.body().string();
            }
        }
    }
}
