/*
 * Answers whether the device is online, and over which transport, by asking the system
 * ConnectivityManager for its active network. Each check fetches that info afresh through getInfo,
 * and a missing manager or no active network both read as not connected rather than throwing.
 */
package network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtils {

    public static boolean isConnected(Context context) {
        NetworkInfo info = getInfo(context);
        return info != null && info.isConnected();
    }

    public static boolean isConnectedMobile(Context context) {
        return isConnectedType(context, ConnectivityManager.TYPE_MOBILE);
    }

    public static boolean isConnectedWifi(Context context) {
        return isConnectedType(context, ConnectivityManager.TYPE_WIFI);
    }

    public static boolean isConnectedEthernet(Context context) {
        return isConnectedType(context, ConnectivityManager.TYPE_ETHERNET);
    }

    private static boolean isConnectedType(Context context, int type) {
        NetworkInfo info = getInfo(context);
        // Only the active network counts, so a connected Wi-Fi that is not the active network
        // still gives false.
        return info != null && info.isConnected() && info.getType() == type;
    }

    private static NetworkInfo getInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
