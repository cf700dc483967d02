// Stand-in for okhttp3.OkHttpClient: hands on to OkHttp. Every client is built from one shared
// OkHttpClient whose interceptor, when the system property welmetro.local is set (e.g.
// http://127.0.0.1:8089), sends requests for every other host (the code's fixed *.example hosts and
// the outside image host) to that base (same path and query) with the header X-Stub-Host:
// <original host>.
package http;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class HttpClient {

    private static final OkHttpClient SHARED = new OkHttpClient.Builder().addInterceptor(chain -> {
        Request request = chain.request();
        String base = System.getProperty("welmetro.local");
        String host = request.url().host();
        HttpUrl local = base == null || base.isEmpty() ? null : HttpUrl.get(base);
        if (local != null && !host.equals(local.host())) {
            request = request.newBuilder()
                    .url(request.url().newBuilder().scheme(local.scheme()).host(local.host()).port(local.port()).build())
                    .header("X-Stub-Host", host)
                    .build();
        }
        return chain.proceed(request);
    }).build();

    public final OkHttpClient client;

    public HttpClient(HttpClientBuilder builder) {
        client = SHARED.newBuilder()
                .readTimeout(builder.readTimeout, TimeUnit.MILLISECONDS)
                .writeTimeout(builder.writeTimeout, TimeUnit.MILLISECONDS)
                .build();
    }

    public static OkHttpClient shared() {
        return SHARED;
    }
}
