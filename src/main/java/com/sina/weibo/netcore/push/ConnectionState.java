/*
 * Holds the push engine's start flags, its per-kind address lists and a degrade switch. isActive
 * needs start and startConnection to have set both flags, and it also needs a static state in the
 * connection package to equal STATE_READY. startConnection copies WeiboNetCore.isLongLinkEnabled
 * at call time. ConnectionManager.shutDownConnection writes that same static state, so it affects
 * isActive on every instance. stop clears both flags but leaves the static state alone.
 */
package com.sina.weibo.netcore.push;

import com.sina.weibo.netcore.WeiboNetCore;
import com.sina.weibo.netcore.model.AddressInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The push (long-link) engine. The app does not enable the long link, so it never connects: it
 * is never active, keeps no waiting requests and only holds its addresses.
 */
public class ConnectionState {
    private final WeiboNetCore netCore;
    /**
     * Created eagerly, so getConnectionManager and getConnectionStatus never return null.
     */
    private final ConnectionManager connectionManager = new ConnectionManager();
    private final ConnectionStatus connectionStatus = new ConnectionStatus();
    /**
     * Set by start and cleared by stop; it is one of the three conditions isActive needs.
     */
    private boolean started;
    private boolean connectionStarted;
    private boolean useHttp;

    public ConnectionState(WeiboNetCore netCore) {
        this.netCore = netCore;
    }

    public void start() {
        started = true;
    }

    /** Opens the long link only when the app has enabled it. */
    public void startConnection() {
        // The flag is copied once, so enabling or disabling the long link later takes effect only
        // on the next call. Calling this without start still leaves isActive false.
        connectionStarted = netCore.isLongLinkEnabled();
    }

    /**
     * Clears only the two flags; to also move the shared static state, call
     * ConnectionManager.shutDownConnection.
     */
    public void stop() {
        started = false;
        connectionStarted = false;
    }

    public boolean isConnectionStarted() {
        return connectionStarted;
    }

    /**
     * The third condition reads a static field shared by every instance, so a shutDownConnection
     * through any ConnectionManager changes the answer here too.
     */
    public boolean isActive() {
        return started && connectionStarted
                && com.sina.weibo.netcore.connection.ConnectionState.state
                == com.sina.weibo.netcore.connection.ConnectionState.STATE_READY;
    }

    /**
     * Always 0, because no queue of requests is kept here.
     */
    public int getWaitingRequestCount() {
        return 0;
    }

    public void setUseHttp(boolean useHttp) {
        this.useHttp = useHttp;
    }

    public ConnectionStatus getConnectionStatus() {
        return connectionStatus;
    }

    public ConnectionManager getConnectionManager() {
        return connectionManager;
    }

    /** When the long link last answered. */
    public static class ConnectionStatus {
        private long lastResponseTime;

        public long getLastResponseTime() {
            return lastResponseTime;
        }
    }

    /** Whether the long link falls back to HTTP. */
    public static class DegradeConfig {
        private boolean degradeToHttp;

        public void setDegradeToHttp(boolean degradeToHttp) {
            this.degradeToHttp = degradeToHttp;
        }
    }

    /** The long link's addresses by kind (1 tcp, 2 ssl, 3 http, 4 quic) and its debug address. */
    public static class ConnectionManager {
        /**
         * Indexed directly by kind. There are five lists, for indexes 0 to 4, so kinds 1 to 4 need
         * no offset; index 0 exists but no kind names it.
         */
        private final List<List<AddressInfo>> hosts = new ArrayList<>();
        private final DegradeConfig degradeConfig = new DegradeConfig();
        private AddressInfo debugAddress;

        /**
         * The loop creates every list up front, so updateHostList can clear and fill any kind from
         * 0 to 4 without a null check.
         */
        ConnectionManager() {
            for (int i = 0; i <= 4; i++) {
                hosts.add(new ArrayList<AddressInfo>());
            }
        }

        /**
         * Replaces the whole list for one kind, copying the given elements and keeping duplicates.
         * A type outside 0..4 makes hosts.get throw IndexOutOfBoundsException.
         */
        public void updateHostList(List<AddressInfo> list, int type) {
            hosts.get(type).clear();
            hosts.get(type).addAll(list);
        }

        /**
         * Only one debug address is kept, whatever the type, and a later call overwrites it. Host
         * and port are joined with a colon with no scheme, so ("h", 443, 2) stores "h:443" of kind
         * 2.
         */
        public void setDebugAddress(String host, int port, int type) {
            debugAddress = new AddressInfo(host + ":" + port, type);
        }

        /**
         * Clears the single debug address whatever type is passed.
         */
        public void resetDebugAddress(int type) {
            debugAddress = null;
        }

        /**
         * Sets the static state that isActive compares with STATE_READY, so it affects every
         * ConnectionState, not only the owner of this manager.
         */
        public void shutDownConnection() {
            com.sina.weibo.netcore.connection.ConnectionState.state =
                    com.sina.weibo.netcore.connection.ConnectionState.STATE_DISCONNECTED;
        }

        public DegradeConfig getDegradeConfig() {
            return degradeConfig;
        }
    }
}
