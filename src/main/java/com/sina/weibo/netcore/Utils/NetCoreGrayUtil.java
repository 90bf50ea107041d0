/*
 * Static switches read from WeiboNetCore. Whether QUIC is on depends only on whether a QUIC
 * connection callback is present.
 */
package com.sina.weibo.netcore.Utils;

import com.sina.weibo.netcore.WeiboNetCore;

/**
 * Which optional transports are turned on.
 */
public final class NetCoreGrayUtil {
    private NetCoreGrayUtil() {
    }

    /** QUIC is on only when the app has handed in a QUIC connection. */
    public static boolean quicEnable(WeiboNetCore netCore) {
        return netCore.getQuicConnectCallBack() != null;
    }
}
