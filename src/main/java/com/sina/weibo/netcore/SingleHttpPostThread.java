/*
 * Builds an HttpRequest from a library Request, runs it through HttpRequestExecutor, and turns the
 * RawResponse into exactly one callback call. run picks the callback; buildHttpRequest joins the
 * first HTTP host with the request path and attaches the body; formEncode turns the POST bundle
 * into a URL-encoded form. Any throwable, including one raised while building the request, ends as
 * onFail with code -1.
 */
package com.sina.weibo.netcore;

import android.net.Uri;
import android.os.Bundle;

import com.sina.weibo.netcore.Utils.HostProvider;
import com.sina.weibo.netcore.Utils.NetLog;
import com.sina.weibo.netcore.engine.PostEngine;
import com.sina.weibo.netcore.http.HttpMethod;
import com.sina.weibo.netcore.http.HttpRequest;
import com.sina.weibo.netcore.http.HttpRequestExecutor;
import com.sina.weibo.netcore.http.RawResponse;
import com.sina.weibo.netcore.interfaces.CallBack;
import com.sina.weibo.netcore.request.Request;
import com.sina.weibo.netcore.request.RequestBody;
import com.sina.weibo.netcore.response.Response;

import java.io.ByteArrayInputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends one request over HTTP to the API host and always answers its callback: success with the
 * body (code -1) for HTTP 200, failure otherwise.
 */
class SingleHttpPostThread implements Runnable {
    private final Request request;
    private final PostEngine postEngine;
    private final CallBack callBack;
    private final WeiboNetCore netCore;
    private final boolean isDetect;
    private final boolean isRetry;

    SingleHttpPostThread(Request request, PostEngine postEngine, CallBack callBack, WeiboNetCore netCore,
                         boolean isDetect, boolean isRetry) {
        this.request = request;
        this.postEngine = postEngine;
        this.callBack = callBack;
        this.netCore = netCore;
        this.isDetect = isDetect;
        this.isRetry = isRetry;
    }

    @Override
    public void run() {
        // The request's own callback takes priority. The constructor's callback is used only when
        // the request has none.
        CallBack target = request.getCallBack() != null ? request.getCallBack() : callBack;
        try {
            RawResponse raw = new HttpRequestExecutor(netCore).execute(buildHttpRequest());
            // The transport error is checked before the status, so an error is reported with its
            // own text whatever code came with it.
            if (raw.error != null) {
                target.onFail(raw.responseCode, String.valueOf(raw.error), request);
            } else if (raw.responseCode != 200) {
                // For example, a 404 reaches onFail as code 404 with the message "HTTP 404".
                target.onFail(raw.responseCode, "HTTP " + raw.responseCode, request);
            } else {
                target.onSuccess(new Response(-1, raw.body));
            }
        } catch (Throwable t) {
            // Catching Throwable also sends errors from buildHttpRequest to the callback, such as
            // an empty host list or an unknown method name, so the thread does not die with them.
            NetLog.e("SingleHttpPostThread", "request failed: " + t);
            target.onFail(-1, String.valueOf(t), request);
        }
    }

    private HttpRequest buildHttpRequest() throws Exception {
        // Takes the first HTTP host. HostProvider.http builds its list from a system property that
        // has a default, so the list has one entry.
        String host = HostProvider.instance().http().hosts().get(0).getHost();
        String path = request.url();
        HttpRequest http = new HttpRequest(host + (path.startsWith("/") ? "" : "/") + path);
        // Upper-casing lets "post" map to POST. A name other than GET or POST makes valueOf throw
        // IllegalArgumentException, which run catches.
        http.setMethod(HttpMethod.valueOf(request.method().toUpperCase()));
        RequestBody body = request.body();
        if (body != null) {
            // The GET bundle becomes the request's extras for both methods. Only POST also gets a
            // form body, built from getPostBody.
            http.setExtras(body.getGetBody());
            if (http.method == HttpMethod.POST) {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                http.setHeaders(headers);
                // The form is encoded as UTF-8 bytes and wrapped in an in-memory stream for the
                // executor to send.
                http.setProgressStream(new HttpRequest.ProgressInputStream(
                        new ByteArrayInputStream(formEncode(body.getPostBody()).getBytes("UTF-8"))));
            }
        }
        return http;
    }

    /**
     * Uses Uri.Builder to percent-encode keys and values into a query string, in whatever order
     * keySet gives. For example, key a with 1 and key b with "x y" give a=1&b=x%20y.
     */
    private static String formEncode(Bundle params) {
        Uri.Builder form = new Uri.Builder();
        if (params != null) {
            for (String key : params.keySet()) {
                Object value = params.get(key);
                // Null values are skipped. Other values are written with String.valueOf, so
                // numbers and booleans become their text form.
                if (value != null) {
                    form.appendQueryParameter(key, String.valueOf(value));
                }
            }
        }
        String query = form.build().getEncodedQuery();
        // An empty or null bundle gives a null query, which is returned as an empty body.
        return query == null ? "" : query;
    }
}
