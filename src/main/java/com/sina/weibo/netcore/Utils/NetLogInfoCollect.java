/*
 * Two plain holders for network-log data: NetLogData records where an exchange went, and
 * NetLogInfo records QUIC step timings. They take values only through setters and have no getters.
 */
package com.sina.weibo.netcore.Utils;

/**
 * Records of the library's exchanges, for its network log.
 */
public final class NetLogInfoCollect {
    private NetLogInfoCollect() {
    }

    /** Where one exchange went. */
    public static class NetLogData {
        /**
         * Fixed at construction. The url and port are filled in afterwards through the setters.
         */
        private final long startTime;
        private String requestUrl;
        private int port;

        public NetLogData(long startTime) {
            this.startTime = startTime;
        }

        public void setRequest_url(String requestUrl) {
            this.requestUrl = requestUrl;
        }

        public void setPort(int port) {
            this.port = port;
        }
    }

    /** How long the steps of one QUIC exchange took. */
    public static class NetLogInfo {
        /**
         * An identifier passed in by the caller, for example from RecordLogUtil.getCurrentLog.
         */
        private final long id;
        /**
         * Durations are kept as given, in whatever unit the caller used.
         */
        private long connectDuration;
        private long dnsParseDuration;
        private String quicRb;
        private String quicWsRb;
        private String quicCronetDl;

        public NetLogInfo(long id) {
            this.id = id;
        }

        public void setConnect_duration(long connectDuration) {
            this.connectDuration = connectDuration;
        }

        public void setDns_parse_duration(long dnsParseDuration) {
            this.dnsParseDuration = dnsParseDuration;
        }

        public void setQuic_rb(String quicRb) {
            this.quicRb = quicRb;
        }

        public void setQuic_ws_rb(String quicWsRb) {
            this.quicWsRb = quicWsRb;
        }

        public void setQuic_cronet_dl(String quicCronetDl) {
            this.quicCronetDl = quicCronetDl;
        }
    }
}
