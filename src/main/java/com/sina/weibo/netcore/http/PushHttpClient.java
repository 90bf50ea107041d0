/*
 * Sends a single multipart/form-data POST over HttpURLConnection and returns the response body as
 * a string. post fixes the timeouts and hands off to postWithRetry, which opens the connection
 * through openConnection, writes the boundary, the encoded parameters and then one part per byte[]
 * parameter, and reads the reply with readResponse. openConnection refuses to connect when the
 * connection type is 0 and goes through getProxy's HTTP proxy when one is configured. The stream
 * and the connection are closed after each attempt, whatever the outcome.
 */
package com.sina.weibo.netcore.http;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.sina.weibo.netcore.Utils.NetLog;
import com.sina.weibo.netcore.Utils.NetStateUtils;
import com.sina.weibo.netcore.Utils.PushUtil;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.util.Locale;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;

/**
 * 轻量级的 Http 请求工具类，以 multipart/form-data 方式 POST 数据。
 */
public final class PushHttpClient {

    /**
     * 以 multipart/form-data 方式 POST 数据，返回响应内容
     */
    public static String post(String url, Bundle params, Context context, boolean isBinary)
            throws IOException {
        // Connect timeout of 10 s, read timeout of 30 s, and no extra headers.
        return postWithRetry(url, params, null, 10000, 30 * 1000, context, isBinary);
    }

    /**
     * 带重试的 POST，IOException 在尝试用尽后抛出
     */
    private static String postWithRetry(String url, Bundle params, Map<String, String> headers,
                                        int connectTimeout, int readTimeout, Context context, boolean isBinary) throws IOException {

        String result = null;

        //最大连续尝试次数
        int retries = 1;

        HttpURLConnection httpURLConnection = null;
        BufferedOutputStream baos = null;
        long length = 0;
        // With retries starting at 1 the loop runs once: success breaks, an IOException is
        // rethrown because retries is already 1, and any other exception breaks with result still
        // null.
        for (; retries > 0; ) {
            try {
                NetLog.i("PushHttpManager", "retry:" + retries);
                httpURLConnection = openConnection(url, isBinary, headers, connectTimeout, readTimeout,
                        context);
                baos = new BufferedOutputStream(httpURLConnection.getOutputStream());

                // Copies only the byte[] values into data, so the binary parameters can be written
                // afterwards as separate file parts.
                Bundle data = new Bundle();
                for (String key : params.keySet()) {
                    Object value = params.get(key);
                    if (value != null && (value instanceof byte[])
                            && params.getByteArray(key) != null) {
                        data.putByteArray(key, params.getByteArray(key));
                    }
                }

                // The opening boundary line is "--" + boundary + CRLF, which is 15 bytes for the
                // 11-character boundary.
                String p = "--" + "7cd4a6d158c" + "\r\n";
                baos.write(p.getBytes());
                length += p.getBytes().length;
                // PushUtil.encodePostBody receives the full params Bundle with the same boundary,
                // and its output is written as UTF-8.
                String postbody = PushUtil.encodePostBody(params, "7cd4a6d158c");
                NetLog.i("PushHttpManager", "postbody:" + postbody);
                baos.write(postbody.getBytes("UTF-8"));
                p = "\r\n--" + "7cd4a6d158c" + "\r\n";
                baos.write(p.getBytes());
                length += postbody.getBytes("UTF-8").length;
                length += p.getBytes().length;

                if (!data.isEmpty()) {
                    for (String key : data.keySet()) {
                        NetLog.i("PushHttpManager", "byte key:" + key);
                        // Each binary part uses the key as both field name and filename, followed
                        // by a blank line, the raw bytes and a boundary line.
                        p = "Content-Disposition: form-data;name=\"" + key + "\";filename=\"" + key
                                + "\"" + "\r\n";
                        baos.write(p.getBytes());
                        p = "Content-Type: multipart/form-data\r\n\r\n";
                        baos.write(p.getBytes());

                        baos.write(data.getByteArray(key));
                        NetLog.i("PushHttpManager", "byte len:" + data.getByteArray(key).length);
                        PushUtil.printByte2HexString("PushHttpManager", data.getByteArray(key));
                        p = "\r\n--" + "7cd4a6d158c" + "\r\n";
                        baos.write(p.getBytes());

                        // Repeats the header strings written above so that the logged total
                        // matches the bytes sent for this part.
                        length += ("Content-Disposition: form-data;name=\"" + key + "\";filename=\""
                                + key + "\"" + "\r\n").getBytes().length;
                        length += ("Content-Type: multipart/form-data\r\n\r\n").getBytes().length;
                        length += data.getByteArray(key).length;
                        length += ("\r\n--" + "7cd4a6d158c" + "\r\n").getBytes().length;

                    }
                }

                // Flushing before readResponse makes sure the whole body reaches the connection
                // before the response code is requested.
                baos.flush();
                NetLog.i("PushHttpManager", "post postDataLength:" + length);
                result = readResponse(httpURLConnection, context);
                NetLog.i("PushHttpManager", "post respone:" + result);
                break;
            } catch (IOException e) {
                NetLog.e("PushHttpManager", "post io ex:" + e.getMessage());
                // IOExceptions, including the non-200 and no-connection ones raised below, reach
                // the caller once the attempts run out.
                if (retries <= 1) {
                    throw e;
                }
            } catch (Exception e) {
                NetLog.e("PushHttpManager", "post io ex:" + e.getMessage());
                break;
            } finally {
                // Runs after every attempt, successful or not; a close failure is only logged, and
                // the connection is always disconnected.
                try {

                    if (baos != null) {
                        baos.close();
                    }

                } catch (Exception e) {
                    NetLog.e("PushHttpManager", "post err : " + e.toString());
                }

                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }
            }

            retries--;
        }

        return result;
    }

    private static HttpURLConnection openConnection(String url, boolean isBinary,
                                                    Map<String, String> headers, int connectTimeout, int readTimeout, Context context)
            throws IOException {
        // A malformed url throws MalformedURLException, which is an IOException, before any
        // network state is checked.
        URL obj = new URL(url);

        int connType = NetStateUtils.getConnType(context);
        // Connection type 0 fails fast with an IOException instead of opening a connection.
        if (connType == 0) {
            throw new IOException("NoSignalException");
        }

        Proxy proxy = getProxy(context);
        HttpURLConnection httpConn;
        if (proxy == null) {
            httpConn = (HttpURLConnection) obj.openConnection();
        } else {
            httpConn = (HttpURLConnection) obj.openConnection(proxy);
        }

        if ("https".equalsIgnoreCase(obj.getProtocol())) {
            ((HttpsURLConnection) httpConn).setSSLSocketFactory(HttpRequestExecutor
                    .createSslSocketFactory());
        }

        NetLog.d("PushHttpManager", "url : " + url);
        // Every post writes a body, so output is enabled whatever isBinary says.
        httpConn.setDoOutput(true);
        // Only binary posts set POST explicitly, turn off caches and switch to chunked streaming.
        // A chunk length of 0 asks HttpURLConnection for its default chunk size, and the
        // Content-Type names the same boundary that postWithRetry writes.
        if (isBinary) {
            httpConn.setRequestMethod("POST");
            httpConn.setDoInput(true);
            httpConn.setUseCaches(false);
            httpConn.setChunkedStreamingMode(0);
            httpConn.setRequestProperty("Content-Type", "multipart/form-data;boundary="
                    + "7cd4a6d158c");

        }

        httpConn.setConnectTimeout(connectTimeout);
        httpConn.setReadTimeout(readTimeout);
        httpConn.setRequestProperty("Accept-Encoding", "gzip,deflate");
        //指定为分段传输
        httpConn.setRequestProperty("Transfer-Encoding", "chunked");
        // Caller headers are applied last, so a key already set above, such as Accept-Encoding, is
        // replaced.
        if (headers != null && !headers.isEmpty()) {
            for (String key : headers.keySet()) {
                httpConn.setRequestProperty(key, headers.get(key));
            }
        }

        return httpConn;
    }

    private static String readResponse(HttpURLConnection httpConn, Context context)
            throws IOException {
        InputStream is = null;

        try {
            // Any status other than 200, including other 2xx codes, becomes an IOException that
            // carries the code.
            int responseCode = httpConn.getResponseCode();
            if (responseCode != HttpURLConnection.HTTP_OK) {
                throw new IOException("responseCode : " + responseCode);
            }

            is = httpConn.getInputStream();

            String contentEncoding = httpConn.getHeaderField("Content-Encoding");
            // Content-Encoding is lower-cased and matched by substring, so a value such as
            // "x-gzip" is also unzipped.
            if (!TextUtils.isEmpty(contentEncoding)
                    && contentEncoding.toLowerCase().indexOf("gzip") > -1) {
                is = new GZIPInputStream(is);
            }

            return PushUtil.streamToStr(is);
        } finally {
            // Close errors are ignored so that they cannot hide the returned body or the original
            // exception.
            try {
                if (is != null) {
                    is.close();
                }
            } catch (Exception e) {
            }
        }
    }

    private static Proxy getProxy(Context context) {
        Proxy proxy = null;
        int connType = NetStateUtils.getConnType(context);

        // A proxy is built only for connection type 1; every other type, and a type-1 network with
        // no default proxy host, connects directly (null).
        if (connType != 3) {
            if (connType == 1) {
                String host = android.net.Proxy.getDefaultHost();
                int port = android.net.Proxy.getDefaultPort();

                if (!TextUtils.isEmpty(host)) {
                    // A missing or non-positive proxy port falls back to 80.
                    if (port <= 0) {
                        port = 80;
                    }

                    host = host.toLowerCase(Locale.ENGLISH);

                    InetSocketAddress inetSocketAddress = new InetSocketAddress(host, port);
                    proxy = new Proxy(Proxy.Type.HTTP, inetSocketAddress);
                }
            }
        }

        return proxy;
    }
}
