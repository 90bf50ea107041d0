/*
 * Hook for a QUIC transport: it returns an HttpURLConnection for a URL, so callers can drive it
 * like plain HTTP, and it returns a keyed map of log entries.
 */
package com.sina.weibo.netcore.interfaces;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Opens QUIC connections for the library. Without one, requests go over HTTP.
 */
public interface IQuicConnection {
    HttpURLConnection createQuic(URL url) throws IOException;

    Map<String, String> getQuicLog(String key);
}
