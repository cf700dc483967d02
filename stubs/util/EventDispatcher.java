// Stand-in for a library-internal interface (media3 ListenerSet.Event) used only by MultiCallback's library branches.
package util;

public interface EventDispatcher {

    void invoke(Object listener);
}
