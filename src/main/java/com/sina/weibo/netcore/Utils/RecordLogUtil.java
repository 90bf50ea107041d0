/*
 * Writes network events as NetLog info lines under the tag NetRecord, so they appear only while
 * debug logging is on. The getCurrent methods return new, empty record objects rather than looking
 * anything up.
 */
package com.sina.weibo.netcore.Utils;

import android.content.Context;

import com.sina.weibo.netcore.WeiboNetCore;
import com.sina.weibo.netcore.auth.AuthProvider;
import com.sina.weibo.netcore.http.HttpResult;
import com.sina.weibo.netcore.interfaces.NetLogCallBack;
import com.sina.weibo.netcore.request.Request;

/**
 * Writes the library's network records to its log.
 */
public final class RecordLogUtil {
    private static final String TAG = "NetRecord";

    private RecordLogUtil() {
    }

    public static void recordNoNet(WeiboNetCore netCore, Context context, Request request, AuthProvider auth,
                                   NetLogCallBack callBack) {
        // Only the url is logged; the other arguments are not read.
        NetLog.i(TAG, "no network: " + request.url());
    }

    public static void recordBasic(Context context, Request request, AuthProvider auth) {
        // The auth part comes from AuthProvider.toString, which includes uid and gsid.
        NetLog.i(TAG, request.method() + " " + request.url() + " hostcode=" + request.getHostcode() + ", " + auth);
    }

    public static void recordHttpResult(Context context, HttpResult result, long startTime, int code, String message,
                                        String netError) {
        // Elapsed time is now minus startTime, so startTime must be in System.currentTimeMillis
        // units. For example, a start of 1000 and a current time of 1250 logs 250 ms.
        NetLog.i(TAG, "result code=" + code + ", message=" + message + ", netError=" + netError + ", took "
                + (System.currentTimeMillis() - startTime) + " ms");
    }

    public static NetLogInfoCollect.NetLogData getCurrentData(long startTime, Context context) {
        return new NetLogInfoCollect.NetLogData(startTime);
    }

    public static NetLogInfoCollect.NetLogInfo getCurrentLog(long id, Context context) {
        return new NetLogInfoCollect.NetLogInfo(id);
    }
}
