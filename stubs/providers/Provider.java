// Stand-in for a library-internal interface (a provider) used only by MultiCallback's library branches.
package providers;

public interface Provider {
}
