// Stand-in for a library-internal interface (a consumer that is also a supplier) used only by MultiCallback's library branches.
package results;

public interface ResultConsumer {

    void accept(Object value);

    Object get();
}
