// Stand-in for okhttp3.OkHttpClient.Builder: the timeouts (ms) that HttpClient hands on to OkHttp.
package http;

public final class HttpClientBuilder {

    public int readTimeout = 10000;
    public int writeTimeout = 10000;
}
