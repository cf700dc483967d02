// Stand-in for a library-internal interface (RxJava disposable) used only by ActionHandler's library branches.
package j7;

public interface b {
}
