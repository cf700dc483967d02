/*
 * Immutable account details: name, password, status, expiry date, and active and maximum
 * connections, each kept as the string passed in.
 */
package model;

/**
 * The account details a panel returns at login.
 */
public class UserInfo {

    public final String username;
    public final String password;
    public final String status;
    public final String expDate;
    public final String activeCons;
    public final String maxConnections;

    public UserInfo(String username, String password, String status, String expDate, String activeCons, String maxConnections) {
        this.username = username;
        this.password = password;
        this.status = status;
        this.expDate = expDate;
        this.activeCons = activeCons;
        this.maxConnections = maxConnections;
    }

    /**
     * The sole accessor; every other field is public and final, so callers read it directly.
     */
    public String getStatus() {
        return status;
    }
}
