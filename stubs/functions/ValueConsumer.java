// Stand-in for a library-internal type (androidx.core Consumer) used only by TrailerLoader's library branches.
package functions;

public interface ValueConsumer {

    void accept(Object value);
}
