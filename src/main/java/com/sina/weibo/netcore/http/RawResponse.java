/*
 * Mutable record of one HTTP exchange, the type that ResponseListener.onComplete receives; every
 * field starts at Java's zero or null, so a reader should check error before trusting the status,
 * body or timing fields.
 */
package com.sina.weibo.netcore.http;

import java.io.InputStream;
import java.net.HttpURLConnection;

/**
 * What HttpRequestExecutor learnt of one exchange; error is set when it failed.
 */
public class RawResponse {
    public String url;
    public String method;
    public HeaderMap requestHeaders;
    public HeaderMap responseHeaders;
    public long requestBodyLength;
    public long requestSize;
    public int responseCode;
    public long contentLength;
    public long totalSize;
    public String body;
    public byte[] rawBytes;
    public InputStream rawStream;
    public HttpURLConnection connection;
    public Throwable error;
    public long startTime;
    public long responseTime;
    public long endTime;
    public long elapsedTime;
}
