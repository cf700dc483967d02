/*
 * An immutable notification of title, message and URL, each set once by the constructor.
 */
package model;

public class NotificationItem {

    public final String title;
    public final String message;
    public final String url;

    public NotificationItem(String title, String message, String url) {
        this.title = title;
        this.message = message;
        this.url = url;
    }
}
