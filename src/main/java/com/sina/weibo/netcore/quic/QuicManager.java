/*
 * Posts a binary request body to the current QUIC address through HttpRequestExecutor and hands
 * the decoded reply to a ResponseCallback. Each sendRequest builds a QuicRequest that configures
 * the request from the manager's address state and sends the body as one octet-stream entity. On
 * status 200 it strips a 4-byte length prefix from the reply and copies connection metrics from
 * the QUIC log into the result and the network log. The address comes from HostProvider's QUIC
 * host list. setHost can pin it, which turns setHostList into a no-op, and resetHosts unpins it
 * again.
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
import com.sina.weibo.netcore.http.ResponseCallback;
import com.sina.weibo.netcore.model.AddressInfo;
import com.sina.weibo.netcore.request.Request;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class QuicManager {

    private final String logTag = "QuicManager";
    private final int maxRetries = 10;
    private final int timeoutMs = 10000;
    /**
     * hosts is the list from HostProvider, and currentAddress is the address every new request is
     * sent to, read when that request is built.
     */
    private List<AddressInfo> hosts;
    private AddressInfo currentAddress;
    /**
     * Non-null only after setHost; while it is set, setHostList leaves currentAddress alone.
     */
    private AddressInfo fixedAddress;
    private String defaultHost = "http://203.0.113.143";
    private int defaultPort = 6080;
    private String overrideUrl;
    private QuicCallback callback = null;
    private WeiboNetCore netCore;

    /**
     * Per-call state: one instance serves exactly one sendRequest, and initRequest and then
     * execute fill its fields, in that order.
     */
    private class QuicRequest {
        private byte[] body;
        private long startTime;
        private ResponseCallback callback;
        private HttpRequest httpRequest;
        private HttpRequestExecutor httpClient;
        private HttpResult result;
        private Bundle params;
        private Request request;

        public QuicRequest(byte[] body, long startTime, Request request, ResponseCallback callback) {
            this.body = body;
            this.startTime = startTime;
            this.callback = callback;
            this.request = request;
        }

        public void execute(){
            // initRequest must run first, because it creates params, httpRequest and httpClient,
            // which the next lines use.
            initRequest();
            params.putByteArray("BYTE_ENTITY", body);
            httpRequest.setHeaders(new HashMap<String, String>());
            // The headers map is passed into buildPostRequest, which adds the Content-Type to it,
            // so the request sends that header.
            httpRequest.setProgressStream(buildPostRequest(params, httpRequest.headers));

            // Wraps the executor's return value; the start time and request are attached so that
            // logging and callbacks can identify the call.
            result = new HttpResult(httpClient.execute(httpRequest));
            result.setStartTime(startTime);
            result.setRequest(request);

            // A transport error is logged with code 20 and ends the call through onFailure before
            // any status is checked.
            if(null!=result && null!=result.getError()){
                RecordLogUtil.recordHttpResult(netCore.getContext(),result, startTime, 20,result.getError().getMessage(), result.netError);
                callback.onFailure(startTime,request);
                return;
            }else{
                if (null != result && 200 == result.getResponseCode()) {
                    try {
                        // The body is read before the metric map is consulted, so a malformed
                        // length prefix skips the metrics and goes to onFailure.
                        byte[] rsp = readPayload(result.getInputStream());

                        if (null != netCore.getQuicConnectCallBack()) {
                            // Metrics are looked up by the result's quicLogKey; a missing callback
                            // or map leaves the result's timing fields as they were.
                            Map<String, String> netLogTemporarys = netCore.getQuicConnectCallBack().getQuicLog(result.quicLogKey);

                            if (netLogTemporarys != null) {
                                String dnsString = netLogTemporarys.get("dl");
                                String scString = netLogTemporarys.get("sc");
                                String sscString = netLogTemporarys.get("ssc");
                                String srString = netLogTemporarys.get("sr");
                                String wsString = netLogTemporarys.get("ws");
                                String rbString = netLogTemporarys.get("rb");
                                String wsrbString = netLogTemporarys.get("ws_rb");
                                String cdlString = netLogTemporarys.get("cronet_dl");
                                String neString = netLogTemporarys.get("ne");
                                String scString_new = netLogTemporarys.get("sch");
                                // Values are parsed with Long.parseLong, so a non-numeric value
                                // throws and the call is reported as a failure despite the 200
                                // status.
                                NetLogInfoCollect.NetLogInfo netLogInfo = RecordLogUtil.getCurrentLog(10000001L, netCore.getContext());
                                if (!TextUtils.isEmpty(scString)) {
                                    netLogInfo.setConnect_duration(Long.parseLong(scString));
                                }

                                if (!TextUtils.isEmpty(rbString)) {
                                    netLogInfo.setQuic_rb(rbString);
                                }

                                if (!TextUtils.isEmpty(wsrbString)) {
                                    netLogInfo.setQuic_ws_rb(wsrbString);
                                }

                                if (!TextUtils.isEmpty(cdlString)) {
                                    netLogInfo.setQuic_cronet_dl(cdlString);
                                }

                                if (!TextUtils.isEmpty(dnsString)) {
                                    netLogInfo.setDns_parse_duration(Long.parseLong(dnsString));
                                }

                                if (!TextUtils.isEmpty(srString) && !TextUtils.isEmpty(wsString)) {
                                    // totalTime is the sum of the sr and ws values; e.g. sr "120"
                                    // and ws "30" give 150, while ws alone sets only waitTime.
                                    result.totalTime = Long.parseLong(srString) + Long.parseLong(wsString);
                                }

                                if (!TextUtils.isEmpty(wsString)) {
                                    result.waitTime = Long.parseLong(wsString);
                                }

                                if (!TextUtils.isEmpty(sscString)) {
                                    result.secureConnectTime = Long.parseLong(sscString);
                                }

                                if (!TextUtils.isEmpty(scString_new)) {
                                    result.scheme = scString_new;
                                }

                                if (!TextUtils.isEmpty(neString)) {
                                    result.netError = neString;
                                }
                            }
                        }

                        // onSuccess is called inside the try, so an exception thrown from it also
                        // leads to the failure record and to onFailure.
                        callback.onSuccess(rsp, result);
                    } catch (Exception e) {
                        e.printStackTrace();
                        RecordLogUtil.recordHttpResult(netCore.getContext(), result, startTime, result.getResponseCode(), e.getMessage(), result.netError);
                        callback.onFailure(startTime, request);
                    }
                } else {
                    if (null != result) {
                        RecordLogUtil.recordHttpResult(netCore.getContext(), result, startTime, result.getResponseCode(), "result code not 200", result.netError);
                    } else {
                        RecordLogUtil.recordHttpResult(netCore.getContext(), null, startTime, 22, "Quic httpResult is null", "");
                    }
                    callback.onFailure(startTime,request);
                }
            }
            // The response stream is closed here on both the 200 and the non-200 paths, and close
            // errors are only printed.
            try {
                result.getInputStream().close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        private void initRequest(){
            params = new Bundle();
            params.putShort("entity_type", (short) 5);

            // 记录日志
            NetLogInfoCollect.NetLogData netLogData = RecordLogUtil.getCurrentData(startTime, netCore.getContext());

            if (!TextUtils.isEmpty(overrideUrl)) { // 采用故意设置的 url
                httpRequest = new HttpRequest(overrideUrl);
                netLogData.setRequest_url(overrideUrl);

            } else {    // 采用已获取的 quic 地址等信息
                // Without an override the port is only logged, and the request url is the address
                // host alone.
                netLogData.setPort(currentAddress.getPort());
                netLogData.setRequest_url(currentAddress.getHost());
                httpRequest = new HttpRequest(currentAddress.getHost());
            }

            httpRequest.setMethod(HttpMethod.POST);
            httpRequest.setAsync(true);
            httpRequest.setGzip(true);

            // Each request gets a new executor with a 15 s connect timeout and a 20 s read
            // timeout.
            httpClient = new HttpRequestExecutor(netCore);
            httpClient.setConnectTimeout(15 * 1000);
            httpClient.setReadTimeout(20 * 1000);
        }

        private HttpRequest.ProgressInputStream buildPostRequest(Bundle params,
                                                                 Map<String, String> headers) {
            // With a null Bundle or a null header map no body stream is built, and null is
            // returned.
            if (params == null || headers == null) {
                return null;
            }
            headers.put("Content-Type", "application/octet-stream");
            HttpRequest.ProgressInputStream inputstream = createPostStream(params, null);
            // entity-key is added after the stream is created, so it only appears in the Bundle
            // attached as post parameters.
            params.putShort("entity-key",(short) 5);
            if (inputstream != null) {
                inputstream.setPostParams(params);
            }

            return inputstream;
        }

        private HttpRequest.ProgressInputStream createPostStream(Bundle params,ProgressCallback callback) {
            // Uses the first byte[] value met in iteration order and stops there; with BYTE_ENTITY
            // as the only byte array, that value is the request body. If no byte array exists, the
            // result is null.
            Iterator<String> iterator = params.keySet().iterator();
            HttpRequest.ProgressInputStream ps = null;
            while (iterator.hasNext()) {
                String key = iterator.next();
                Object value = params.get(key);
                ByteArrayInputStream bs = null;

                if (value != null) {

                    if (value instanceof byte[]) {
                        byte[] bytes = (byte[]) value;
                        bs = new ByteArrayInputStream(bytes);

                        ps = new HttpRequest.ProgressInputStream(bs);
                        ps.setCallback(callback);
                        break;
                    }
                }

            }
            return ps;
        }

        private byte[] readPayload(InputStream is) throws IOException {
            if (is == null) {
                throw new IOException("readPayload stream is null.Mybe it's wap problem");
            }
            // 4字节长度信息
            byte[] byte_len = readFully(is, 4);

            // 对4字节长度信息解码
            int dataLength = 0;
            int tmp;
            // Decodes the prefix as little-endian, turning negative bytes into 0-255 first; e.g.
            // bytes 0x10 0x01 0x00 0x00 give 16 + 256 = 272.
            for (int i = 0; i < 4; i++) {
                tmp = byte_len[i];
                if (tmp < 0) {
                    tmp = 256 + tmp;
                }

                dataLength |= (tmp << (i * 8));
            }
            // A zero length is rejected, and so is a prefix with the top bit set, which comes out
            // negative as an int.
            if (dataLength <= 0) {
                throw new IOException(this + " reported invalid total length " + dataLength);
            }
            NetLog.i(logTag, "datalength:" + dataLength);

            try {
                return readFully(is, dataLength);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                throw new IOException(this + " response size too large, OOM "
                        + dataLength);
            }

        }

        /**
         * Reads exactly length bytes in pieces of at most 1024, and each read asks only for what
         * is still missing, so total never passes length. E.g. 2500 bytes takes reads of up to
         * 1024, 1024 and 452. A length of 0 returns an empty array.
         */
        private byte[] readFully(InputStream is, int length) throws IOException {
            int bufferSize = 1024;
            ByteArrayOutputStream out = new ByteArrayOutputStream(Math.min(length, bufferSize));
            byte[] buf = new byte[Math.min(length, bufferSize)];
            int count, total = 0, toRead = Math.min(length, bufferSize);
            while (toRead > 0) {
                count = is.read(buf, 0, toRead);
                // Reaching the end of the stream before length bytes arrive is an error, not a
                // short result.
                if (count == -1) {
                    throw new IOException(this + " read -1 bytes. maybe closed.");
                }
                out.write(buf, 0, count);
                total += count;
                if (total >= length) {
                    toRead = 0;
                } else {
                    toRead = Math.min(length - total, bufferSize);
                }
            }

            return out.toByteArray();
        }

    }

    public QuicManager(WeiboNetCore netCore){
        this.netCore = netCore;

        // Takes the first QUIC host; an empty list makes get(0) throw here.
        hosts = HostProvider.instance().quic().hosts();

        currentAddress = hosts.get(0);
    }

    public void sendRequest(byte[] body, long startTime, Request request, ResponseCallback callback) {
        QuicRequest quicRequest = new QuicRequest(body,startTime,request,callback);

        try {
            // execute runs on the caller's thread. An exception escaping it is only printed, and
            // in that case the callback may get neither onSuccess nor onFailure.
            quicRequest.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setHost(String host) {
        if (TextUtils.isEmpty(host)) {
            return;
        }

        // Pins the address: the same object becomes fixedAddress, so later setHostList calls are
        // ignored until resetHosts.
        currentAddress = new AddressInfo(host);
        fixedAddress = currentAddress;
    }

    public void resetHosts(){
        // Clears the pin and reloads the host list, starting again from its first entry.
        fixedAddress = null;
        hosts = HostProvider.instance().quic().hosts();
        currentAddress = hosts.get(0);
    }

    public void setHostList(List<AddressInfo> addressInfos) {
        if(fixedAddress != null){
            Log.i("DST","setQuicAddress return");
            return;
        }
        // Only the first entry of the given list is used, and the rest of the list is not stored.
        currentAddress = addressInfos.get(0);
        NetLog.i("Dispatcher", "HttpManager: host = " + currentAddress.getHost() + ", type = "
                + currentAddress.getHostType());
    }
}
