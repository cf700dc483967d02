// Stand-in for okhttp3.Request: holds the OkHttp request that builders.ActivityTitleSetter built.
package network;

import okhttp3.Request;

public final class HttpRequest {

    public final Request request;

    public HttpRequest(Request request) {
        this.request = request;
    }
}
