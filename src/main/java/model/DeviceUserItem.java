/*
 * An immutable set of four strings: user type, user name, password and server URL, all set once by
 * the constructor.
 */
package model;

public class DeviceUserItem {

    public final String userType;
    public final String userName;
    public final String password;
    public final String serverUrl;

    public DeviceUserItem(String userType, String userName, String password, String serverUrl) {
        this.userType = userType;
        this.userName = userName;
        this.password = password;
        this.serverUrl = serverUrl;
    }
}
