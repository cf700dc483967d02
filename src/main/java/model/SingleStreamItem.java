/*
 * An immutable title and URL pair for one stream.
 */
package model;

public class SingleStreamItem {

    public final String title;
    public final String url;

    public SingleStreamItem(String title, String url) {
        this.title = title;
        this.url = url;
    }
}
