// Stand-in for a library-internal type (measurement service binder) used only by TrailerLoader's library branches.
package runner;

public class ServiceBinder {

    public DataProcessor processor;
}
