// Stand-in for a minified helper (n5.l_2) of the download code: q() gives the file extension
// (with its dot) of a stream's container name.
package n5;

public final class l_2 {

    public static String q(String container) {
        return container.startsWith(".") ? container : "." + container;
    }
}
