// Stand-in for a library-internal interface (RxJava observer) used only by ActionHandler's library branches.
package h7;

public interface i_2 {

    void c();

    void d(j7.b disposable);

    void e(Object value);

    void onError(Throwable error);
}
