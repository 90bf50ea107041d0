/*
 * Holds the settings of one HTTP request as public mutable fields, each with a plain setter, plus
 * a filtering stream for the request body. A new request defaults to GET with two retries and
 * redirects followed, and every boolean flag starts false. ProgressInputStream wraps the body,
 * reports percent progress as bytes are read, and can carry a Bundle of post parameters along with
 * the stream.
 */
package com.sina.weibo.netcore.http;

import android.os.Bundle;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Proxy;
import java.util.Map;

/**
 * Http 请求参数：请求方式、url、header、是否异步、是否gzip、请求实体等。
 */
public class HttpRequest {
    public String url;
    public HttpMethod method;
    public Map<String, String> headers;
    public Bundle extras;
    public ProgressInputStream progressStream;
    public boolean async;
    public boolean gzip;
    public boolean cacheable;
    public boolean keepAlive;
    public int retryCount = 2;
    public boolean followRedirects = true;
    public Proxy proxy;

    public HttpRequest(String url) {
        method = HttpMethod.GET;
        this.url = url;
    }

    /**
     * 设置是否缓存
     *
     * @param cacheable 是否缓存
     */
    public void setCacheable(boolean cacheable) {
        this.cacheable = cacheable;
    }

    /**
     * 设置是否保持长连接
     *
     * @param keepAlive 是否保持长连接
     */
    public void setKeepAlive(boolean keepAlive) {
        this.keepAlive = keepAlive;
    }

    /**
     * 设置是否异步
     *
     * @param async 如果true，异步执行。
     */
    public void setAsync(boolean async) {
        this.async = async;
    }

    /**
     * 是否采用gzip压缩。
     *
     * @param gzip 如果true ,采用gzip压缩
     */
    public void setGzip(boolean gzip) {
        this.gzip = gzip;
    }

    /**
     * 制定请求的header，
     *
     * @param headers 请求的header
     */
    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    /**
     * 设置额外的参数
     *
     * @param bundle 额外参数
     */
    public void setExtras(Bundle bundle) {
        this.extras = bundle;
    }

    /**
     * 设置请求的实体，包含文件数据
     *
     * @param stream 请求的实体，包含文件数据
     */
    public void setProgressStream(ProgressInputStream stream) {
        this.progressStream = stream;
    }

    /**
     * 设置请求方式
     *
     * @param method 请求方式
     */
    public void setMethod(HttpMethod method) {
        this.method = method;
    }

    public static class ProgressInputStream extends FilterInputStream {

        /**
         * total is the stream's available() at construction and stays 0 if that call fails, which
         * turns progress reporting off; current counts the bytes read so far.
         */
        private int total = 0;
        private int current = 0;
        private ProgressCallback callback;
        /**
         * Set by callers through setPostParams to keep the request's parameter Bundle together
         * with its body stream.
         */
        Bundle postParams;

        public ProgressInputStream(InputStream input) {
            super(input);
            try {
                total = available();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        public void setPostParams(Bundle params) {
            this.postParams = params;
        }

        public Bundle getPostParams() {
            return this.postParams;
        }

        public void setCallback(ProgressCallback callback) {
            this.callback = callback;
        }

        @Override
        public int read() throws IOException {
            int value = super.read();
            // Progress is reported only for a real byte (not -1) and a known total, which avoids a
            // division by zero.
            if (callback != null && total != 0 && value != -1) {
                current++;
                // Multiplying as a long first keeps large counts from overflowing; e.g. current 50
                // of total 200 gives 5000 / 200 = 25 percent.
                callback.onProgressUpdate((int) (current * 100L / total));
            }
            return value;
        }

        @Override
        public int read(byte[] buffer) throws IOException {
            int n = super.read(buffer);
            // n is the number of bytes just read, and end of stream (-1) is never added to
            // current.
            if (callback != null && total != 0 && n != -1) {
                current += n;
                callback.onProgressUpdate((int) (current * 100L / total));
            }
            return n;
        }
    }
}
