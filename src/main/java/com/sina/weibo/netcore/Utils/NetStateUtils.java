/*
 * Reads the active network from ConnectivityManager and maps it to a name or a number code. All
 * the public methods go through activeNetwork, so a network that exists but is not connected
 * counts as none.
 */
package com.sina.weibo.netcore.Utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The device's current network.
 */
public final class NetStateUtils {
    private NetStateUtils() {
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A missing service, no active network, and a network not yet connected all become null.
        return info != null && info.isConnected() ? info : null;
    }

    /** "WIFI", "MOBILE", or "NOCONNECTION". */
    public static String getNetworkTypeName(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null) {
            return "NOCONNECTION";
        }
        // Any connected type other than Wi-Fi, such as Ethernet, is reported as MOBILE.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE";
    }

    /** 0 no network, 1 mobile through a proxy, 2 mobile, 3 Wi-Fi. */
    public static int getConnType(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null) {
            return 0;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return 3;
        }
        // Proxy.getDefaultHost gives the system proxy host. A non-null host marks the mobile link
        // as going through a proxy, which gives 1 instead of 2.
        return android.net.Proxy.getDefaultHost() != null ? 1 : 2;
    }

    /** The network as a key for per-network records. */
    public static String getCurrentNetType(Context context) {
        // Returns the same value as getNetworkTypeName, so keys are WIFI, MOBILE or NOCONNECTION.
        return getNetworkTypeName(context);
    }
}
