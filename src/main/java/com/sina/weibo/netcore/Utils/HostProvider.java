/*
 * A singleton that builds a fresh Hosts list on each call. Only http() ever has an entry, taken
 * from the system property or its default; tcp, ssl and quic come back empty.
 */
package com.sina.weibo.netcore.Utils;

import com.sina.weibo.netcore.model.AddressInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The servers the library talks to, by kind. The API host (http) is a setting: the system
 * property "weibo.api.host", a full URL; by default this machine.
 */
public final class HostProvider {
    public static final String API_HOST_PROPERTY = "weibo.api.host";

    private static final HostProvider INSTANCE = new HostProvider();

    private HostProvider() {
    }

    public static HostProvider instance() {
        return INSTANCE;
    }

    public Hosts tcp() {
        return new Hosts(1, null);
    }

    public Hosts ssl() {
        return new Hosts(2, null);
    }

    public Hosts http() {
        // The property is read on each call, so a value set later takes effect on the next
        // request. The number each method passes in is stored as the address type.
        return new Hosts(3, System.getProperty(API_HOST_PROPERTY, "http://127.0.0.1:8080"));
    }

    public Hosts quic() {
        return new Hosts(4, null);
    }

    /** The hosts of one kind; the long-link kinds have none, as no long link is set up. */
    public static final class Hosts {
        private final List<AddressInfo> hosts = new ArrayList<>();

        /**
         * A null host leaves the list empty, so a caller that takes get(0) must handle that case.
         */
        Hosts(int type, String host) {
            if (host != null) {
                hosts.add(new AddressInfo(host, type));
            }
        }

        public List<AddressInfo> hosts() {
            // Returns the live list rather than a copy. Because each kind method builds a new
            // Hosts, a caller's changes stay with that one object.
            return hosts;
        }
    }
}
