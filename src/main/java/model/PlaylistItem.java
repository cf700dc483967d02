package model;

/**
 * A saved user: type "xui", "stream" or "playlist", its name, and the sign-in or playlist URL.
 */
public class PlaylistItem {

    public final String type;
    public final String name;
    public final String user;
    public final String password;
    public final String url;
    public final String expiry;

    public PlaylistItem(String type, String name, String user, String password, String url, String expiry) {
        this.type = type;
        this.name = name;
        this.user = user;
        this.password = password;
        this.url = url;
        this.expiry = expiry;
    }
}
