/*
 * Immutable pair of a name and a URL string, both set once.
 */
package item;

public class ItemDns {

    public final String name;
    public final String url;

    public ItemDns(String name, String url) {
        this.name = name;
        this.url = url;
    }
}
