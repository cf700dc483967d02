// Stand-in for a library-internal interface (RxJava completable observer) used only by ActionHandler's library branches.
package h7;

public interface b {

    void c();

    void d(j7.b disposable);

    void onError(Throwable error);
}
