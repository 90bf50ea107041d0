/*
 * Sends binary payloads as HTTP POSTs on a thread pool and hands the length-prefixed response body
 * back through a ResponseCallback. execute wraps each payload in an HttpTask, which builds the
 * request when it runs, from overrideUrl or currentHost, switching https to http when forceHttp is
 * set. The task streams the payload as an octet-stream entity. Exceptions, non-200 codes and
 * malformed bodies are logged through RecordLogUtil and reported to onFailure, while a parsed body
 * goes to onSuccess. setCustomHost pins a host that updateHost will not replace until resetHost
 * restores the first provider host.
 */
package com.sina.weibo.netcore.quic;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.sina.weibo.netcore.Utils.HostProvider;
import com.sina.weibo.netcore.Utils.NetLog;
import com.sina.weibo.netcore.Utils.NetLogInfoCollect;
import com.sina.weibo.netcore.Utils.RecordLogUtil;
import com.sina.weibo.netcore.WeiboNetCore;
import com.sina.weibo.netcore.http.HttpMethod;
import com.sina.weibo.netcore.http.HttpRequest;
import com.sina.weibo.netcore.http.HttpRequestExecutor;
import com.sina.weibo.netcore.http.HttpResult;
import com.sina.weibo.netcore.http.ProgressCallback;
import com.sina.weibo.netcore.http.RawResponse;
import com.sina.weibo.netcore.http.ResponseCallback;
import com.sina.weibo.netcore.model.AddressInfo;
import com.sina.weibo.netcore.request.Request;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class HttpManager {

    private final String tag = "HttpManager";
    private List<AddressInfo> hosts;
    private AddressInfo currentHost;
    private RequestPacket pendingRequest;
    private boolean longConnection;
    private String overrideUrl;
    private WeiboNetCore netCore;
    private final int maxPoolSize = 15;
    private final int keepAliveTime = 10000;
    private ThreadPoolExecutor threadPool;
    private boolean forceHttp;
    private AddressInfo customAddress;

    public HttpManager(WeiboNetCore netCore) {
        this.netCore = netCore;
        hosts = HostProvider.instance().http().hosts();
        // Throws if the provider returns an empty list. Tasks read currentHost when they run, not
        // when queued, so a later host change also applies to waiting tasks.
        currentHost = hosts.get(0);
        pendingRequest = null;
        // With 15 core threads busy, up to 30 tasks queue; only when the queue is full do extra
        // threads start, up to 30 in all, and beyond 30 running plus 30 waiting execute throws.
        threadPool = new ThreadPoolExecutor(maxPoolSize, maxPoolSize * 2, keepAliveTime, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(maxPoolSize * 2));
    }

    public void setForceHttp(boolean forceHttp) {
        this.forceHttp = forceHttp;

    }

    /**
     * Returns at once; the result arrives later on a pool thread through callback.onSuccess or
     * onFailure.
     */
    public void execute(byte[] data, long startTime, Request request, ResponseCallback callback) {
        HttpTask httpTask = new HttpTask(data, startTime, request, callback);
        try {
            // A rejected task is dropped after printing the stack trace and reported through
            // onFailure.
            threadPool.execute(httpTask);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure(startTime, request);
        }
    }

    /**
     * A new task is built for each execute call, so its request, client and result fields are not
     * shared between requests.
     */
    private class HttpTask implements Runnable {
        private Bundle params;
        private HttpRequest httpRequest;
        private byte[] payload;
        private HttpResult httpResult;
        private ResponseCallback callback;
        private HttpRequestExecutor httpClient;
        private long startTime;
        private Request request;

        public HttpTask(byte[] data, long startTime, Request request, ResponseCallback callback) {
            this.payload = data;
            this.startTime = startTime;
            this.callback = callback;
            this.request = request;
        }

        @Override
        public void run() {
            // Must run first: it creates params, httpRequest and httpClient, which the following
            // lines use.
            initRequest();
            NetLog.i("DST", "HttpConnectTask execute");
            // The payload becomes the only byte[] value in params, which is what
            // createEntityStream looks for when building the body.
            params.putByteArray("BYTE_ENTITY", payload);
            httpRequest.setProgressStream(buildRequest(params, httpRequest.headers));
            RawResponse rawResponse = httpClient.execute(httpRequest);
            NetLog.i("DST", "HttpConnectTask execute get Entity");
            httpResult = new HttpResult(rawResponse);
            httpResult.setRequest(request);
            httpResult.setStartTime(startTime);
            // A transport exception carried in the result takes precedence over the status code.
            if (httpResult != null && httpResult.getException() != null) {
                RecordLogUtil.recordHttpResult(netCore.getContext(), httpResult, startTime, 21, httpResult.getException().getMessage(), "");
                NetLog.i("DST", "HttpConnectTask execute get Exception:" + httpResult.getException().getMessage());
                callback.onFailure(startTime, request);
            } else if (httpResult != null && 200 == httpResult.getStatusCode()) {
                NetLog.i("DST", "HttpConnectTask execute >>>2");
                try {
                    byte[] payload = readPayload(httpResult.getData());
                    callback.onSuccess(payload, httpResult);
                } catch (Exception e) {
                    e.printStackTrace();
                    RecordLogUtil.recordHttpResult(netCore.getContext(), httpResult, startTime, httpResult.getStatusCode(), e.getMessage(), "");
                    NetLog.i("DST", "HttpConnectTask execute read exception:" + e.getMessage());
                    callback.onFailure(startTime, request);
                }

            } else {
                NetLog.i("DST", "HttpConnectTask execute >>>3");
                if (httpResult != null) {
                    NetLog.i("DST", "HttpConnectTask execute errorcode:" + httpResult.getStatusCode());
                    RecordLogUtil.recordHttpResult(netCore.getContext(), httpResult, startTime, httpResult.getStatusCode(), "result code not 200", "");
                } else {
                    NetLog.i("DST", "HttpConnectTask execute httpResult null");
                    RecordLogUtil.recordHttpResult(netCore.getContext(), null, startTime, 23, "HTTP httpResult is null", "");
                }
                callback.onFailure(startTime, request);
            }
        }

        private void initRequest() {
            params = new Bundle();
            params.putShort("entity_type", (short) 5);
            NetLogInfoCollect.NetLogData netLogData = RecordLogUtil.getCurrentData(startTime, netCore.getContext());
            String url;
            // An override URL takes precedence over currentHost and leaves the port unrecorded.
            if (!TextUtils.isEmpty(overrideUrl)) {
                url = overrideUrl;
                netLogData.setRequest_url(overrideUrl);
            } else {
                netLogData.setPort(currentHost.getPort());
                netLogData.setRequest_url(currentHost.getHost());
                url = currentHost.getHost();
            }
            if (forceHttp && url.startsWith("https")) {
                url = "http" + url.substring(5, url.length());
            }
            NetLog.i("HttpManager", "initClient url = " + url);

            httpRequest = new HttpRequest(url);
            Map<String, String> headers = new HashMap<>();
            headers.put("Connection", "keep-alive");
            httpRequest.setHeaders(headers);
            httpRequest.setMethod(HttpMethod.POST);
            httpRequest.setKeepAlive(true);
            httpRequest.setGzip(longConnection);
            // Created lazily with connect and read timeouts of 15 * 1000 and 20 * 1000.
            if (httpClient == null) {
                httpClient = new HttpRequestExecutor(netCore);
                httpClient.setConnectTimeout(15 * 1000);
                httpClient.setReadTimeout(20 * 1000);
            }
        }

        /**
         * Adds the octet-stream content type to the request's header map, then wraps the first
         * byte[] in params as the body; null params or headers, or no byte[] in params, give a
         * null stream.
         */
        private HttpRequest.ProgressInputStream buildRequest(Bundle params, Map<String, String> headers) {
            if (null == params || null == headers) {
                return null;
            }
            headers.put("Content-Type", "application/octet-stream");
            HttpRequest.ProgressInputStream progressInputStream = createEntityStream(params, null);
            if (progressInputStream != null) {
                // The marker is added only once a body exists, and the whole bundle, payload
                // included, is then attached to the stream through setPostParams.
                params.putShort("entity-key", (short) 5);
                progressInputStream.setPostParams(params);
            }
            return progressInputStream;
        }

        /**
         * Construct a input stream for the post request entity.
         *
         * @return ProgressInputStream
         */
        private HttpRequest.ProgressInputStream createEntityStream(Bundle params, ProgressCallback progressCallback) {

            byte[] bytesData = null;
            ByteArrayInputStream bais = null;
            HttpRequest.ProgressInputStream progressis = null;
            Set<String> keySet = params.keySet();
            // The first non-null byte[] ends the loop; values of other types, such as the short
            // entity_type, are skipped, and the callback passed here from buildRequest is null.
            for (String key : keySet) {
                Object obj = params.get(key);
                if (obj != null) {
                    if (obj instanceof byte[]) {
                        bytesData = (byte[]) obj;
                        bais = new ByteArrayInputStream(bytesData);
                        progressis = new HttpRequest.ProgressInputStream(bais);
                        progressis.setCallback(progressCallback);
                        break;
                    }
                }
            }
            return progressis;
        }


        /**
         * read the length-prefixed response payload.
         */
        private byte[] readPayload(byte[] stream) throws IOException {

            // A null or empty body is rejected before the four length bytes are read; a body of 1
            // to 3 bytes makes the copy below throw an index exception, which run also catches as
            // a failure.
            if (stream == null || stream.length == 0) {
                throw new IOException("readPayload stream is null.Mybe it's wap problem");
            }
            byte[] payloadBuff = null;
            byte[] bLength = new byte[4];
            System.arraycopy(stream, 0, bLength, 0, bLength.length);
            int dataLength = 0;
            // little-endian 4-byte length
            for (int i = 0; i < 4; i++) {
                int shift = i * 8;
                // Undoes sign extension, so a byte read as -1 becomes 255. Example: bytes 08 00 00
                // 00 give 8, and 00 01 00 00 give 256.
                int b = bLength[i] < 0 ? bLength[i] + 256 : bLength[i];
                dataLength |= b << shift;
            }
            // The body must be the 4 length bytes, dataLength payload bytes and one more byte: for
            // dataLength 8 the stream must be 13 bytes, and its last byte is not copied. A top
            // byte of 0x80 or more makes dataLength negative, which this check also rejects.
            if (dataLength <= 0 || dataLength != stream.length - 5) {
                throw new IOException(this + " reported invalid total length " + dataLength);
            }
            payloadBuff = new byte[dataLength];
            try {
                // Copies from offset 4, just past the length prefix.
                System.arraycopy(stream, 4, payloadBuff, 0, payloadBuff.length);
            } catch (Throwable e) {
                e.printStackTrace();
                throw new IOException("array length incorrect");
            }
            NetLog.i(tag, "datalength:" + payloadBuff.length);
            return payloadBuff;
        }
    }

    public void setCustomHost(String host) {

        // Null or empty input keeps the current host and any earlier custom host.
        if (TextUtils.isEmpty(host)) {
            return;
        }
        // Setting customAddress makes updateHost ignore provider lists until resetHost clears it.
        currentHost = new AddressInfo(host);
        customAddress = currentHost;
    }

    public void resetHost() {
        customAddress = null;
        // Drops the pinned host and returns to the first entry of a freshly fetched provider list.
        hosts = HostProvider.instance().http().hosts();
        currentHost = hosts.get(0);
    }

    public void updateHost(List<AddressInfo> addressInfoList) {
        if (customAddress != null) {
            Log.i("DST", "sethttpAddress return");
            return;
        }
        // Only the first entry is used. The list must be non-empty, which
        // RequestDispatcher.dispatchAddresses checks before calling.
        currentHost = addressInfoList.get(0);
        NetLog.i("Dispatcher", "HttpManager: host = " + currentHost.getHost() + ", type = " + currentHost.getHostType());

    }

}
