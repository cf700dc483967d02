// Stand-in for a library-internal interface (GMS API client) used only by TaskController's library branches.
package h3;

public interface b {

    int g();
}
