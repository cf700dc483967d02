// Stand-in for a library-internal interface (RxJava function) used only by ActionHandler's library branches.
package l7;

public interface c_2 {

    Object apply(Object input);
}
