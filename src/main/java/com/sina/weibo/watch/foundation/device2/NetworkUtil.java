/*
 * Names the active network as "N/A", "wifi", "2g", "3g", "4g" or "mobile", and reports whether it
 * is connected. getNetworkState first sorts the active NetworkInfo into NOTHING, MOBILE or WIFI.
 * Only for MOBILE is the generation taken from TelephonyManager.getNetworkType(), and a generation
 * that cannot be told apart collapses to "mobile".
 */
package com.sina.weibo.watch.foundation.device2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public final class NetworkUtil {

    public static String getNetworkTypeName(Context context) {
        String netType;
        NetworkState networkState = getNetworkState(context);
        if (networkState == NetworkState.NOTHING) {
            netType = "N/A";
        } else if (networkState == NetworkState.WIFI) {
            netType = "wifi";
        } else if (networkState == NetworkState.MOBILE) {
            netType = getMobileNetworkType(context);
        } else {
            netType = "mobile";
        }
        // "unknown" comes from getMobileNetworkType when there is no TelephonyManager or the radio
        // type is unrecognised.
        if ("unknown".equals(netType)) { // 分不清是2g或3g或4g
            netType = "mobile";
        }
        return netType;
    }

    private static NetworkState getNetworkState(Context context) {
        final NetworkInfo networkInfo = getActiveNetworkInfo(context);
        // A network that is present but not available counts as NOTHING, which is named "N/A".
        if (networkInfo == null || !networkInfo.isAvailable()) {
            return NetworkState.NOTHING;
        }
        if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            return NetworkState.MOBILE;
        } else {
            return NetworkState.WIFI;
        }
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        NetworkInfo activeNetworkInfo = null;
        final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        }
        return activeNetworkInfo;
    }

    @SuppressWarnings("deprecation")
    private static String getMobileNetworkType(Context context) {
        final TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager == null) {
            return "unknown";
        }

        int networkType = telephonyManager.getNetworkType();
        switch (networkType) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2g";

            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                return "3g";

            // This class groups the HSPA family, EVDO_B, EHRPD and LTE together as "4g", unlike
            // DeviceInfo.getNetworkType.
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return "4g";

            // Unrecognised types, including any newer constants, map to "unknown", which the
            // caller turns into "mobile".
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
            default:
                return "unknown";
        }
    }

    /**
     * This checks isConnected, while getNetworkState checks isAvailable, so a network can be named
     * by getNetworkTypeName yet still report false here.
     */
    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    public enum NetworkState {
        NOTHING, MOBILE, WIFI
    }
}
