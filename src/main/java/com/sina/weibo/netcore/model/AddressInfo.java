/*
 * Immutable server address that pairs a URL string with a numeric transport kind; the one-argument
 * constructor picks kind 3.
 */
package com.sina.weibo.netcore.model;

import android.net.Uri;

/**
 * A server address: host is a full URL such as "http://127.0.0.1:8080".
 */
public class AddressInfo {
    private final String host;
    private final int hostType;

    public AddressInfo(String host) {
        this(host, 3);
    }

    public AddressInfo(String host, int hostType) {
        this.host = host;
        this.hostType = hostType;
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return Uri.parse(host).getPort();
    }

    /** 1 tcp, 2 ssl, 3 http, 4 quic. */
    public int getHostType() {
        return hostType;
    }
}
