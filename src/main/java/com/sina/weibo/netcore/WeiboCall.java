/*
 * WeiboCall sends one Request at most once, either blocking in execute or through a
 * caller-supplied callback in enQueue, and both go through internalEnQueue. That method first
 * fails fast when no network is reported, then sets the executed flag under the instance lock and
 * attaches a CallBackWrapper to the request. It then routes the request to QUIC through the post
 * engine, to an HTTP thread on the core's executor, or onto the long-connection queue via
 * getPostEngine().put. Routing reads and writes shared static state: ConnectionState.state and
 * Constants.LAST_ACTIVE_TIME.
 */
package com.sina.weibo.netcore;

import android.text.TextUtils;

import com.sina.weibo.netcore.Utils.Constants;
import com.sina.weibo.netcore.Utils.NetCoreGrayUtil;
import com.sina.weibo.netcore.Utils.NetLog;
import com.sina.weibo.netcore.Utils.NetStateUtils;
import com.sina.weibo.netcore.Utils.RecordLogUtil;
import com.sina.weibo.netcore.exception.WeiboCallIOException;
import com.sina.weibo.netcore.connection.ConnectionState;
import com.sina.weibo.netcore.interfaces.CallBack;
import com.sina.weibo.netcore.quic.ConnectionFailInfo;
import com.sina.weibo.netcore.request.Request;
import com.sina.weibo.netcore.response.Response;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;

public class WeiboCall implements Call,Cloneable {
    /**
     * Read and written only under this object's lock; once true, later execute or enQueue calls
     * fail with code -1.
     */
    private  boolean executed;
    private  Request originRequest;
    WeiboNetCore netCore;
    // 任务触发或插入的时间阈值
    private static final long HTTP_TRIGGER_MAX_INTERVAL = 2000;
    // 等待队列最大值
    private static final int WAITING_REQUEST_THRESHOLD = 1;
    public WeiboCall(WeiboNetCore client, Request originRequest) {
        this.netCore=client;
        this.originRequest=originRequest;
    }


    @Override
    public Request request() {
        return originRequest;
    }



    @Override
    public Response execute() throws IOException {
        final CountDownLatch mDone = new CountDownLatch(1);
        // One-element arrays let SyncResponseCallBack write its outcome back into this frame;
        // await on mDone returns after that callback counts the latch down.
        final Response[] response = {null};
        final int[] errorCode = {0};
        final String[] errorString = {null};
        final Request[] errorRequest = {null};
        CallBack mCallBack = new SyncResponseCallBack(this, errorCode, errorString, errorRequest, mDone,
                response);
        try {
            internalEnQueue(mCallBack, false);
            mDone.await();
        } catch (InterruptedException e) {
            throw new IOException("CountDownLatch Interrupted");
        }

        // A null response means the callback reported a failure, so the stored code, message and
        // request are rethrown as WeiboCallIOException.
        if (response[0] == null) {
            throw new WeiboCallIOException(errorCode[0], errorString[0], errorRequest[0]);
        }
        return response[0];
    }



    @Override
    public void enQueue(CallBack callBack) {
        internalEnQueue(callBack, true);
    }

    private void internalEnQueue(final CallBack callBack, boolean async) {
        String networkInfo= NetStateUtils.getNetworkTypeName(netCore.getContext());
        // This check runs before executed is set, so a call that fails here with code 13 can be
        // sent again later.
        if(TextUtils.isEmpty(networkInfo)||"NOCONNECTION".equals(networkInfo)){
            callBack.onFail(13, "no net connection",  originRequest);
            RecordLogUtil.recordNoNet(netCore,netCore.getContext(),originRequest,netCore.getAuthProvider(),netCore.getLogCallBack());
            return;

        }


        RecordLogUtil.recordBasic(netCore.getContext(), originRequest, netCore.getAuthProvider());
        /* 防止同一请求被重复发送 */
        synchronized (this) {
            if (executed) {
                callBack.onFail(-1, "Already Executed", originRequest);
                return;
            }
            executed = true;
        }
        originRequest.setCallBack(new CallBackWrapper(this, callBack, async));
        originRequest.setStart_time(System.currentTimeMillis());

        // 全局灰度开关
        if (NetCoreGrayUtil.quicEnable(netCore) && ConnectionFailInfo.isQuicAvailable()) {
            netCore.getPostEngine().sendQuic(originRequest, 0);
        } else {

            boolean isActive = netCore.getPushEngine().isActive();
            long now = System.currentTimeMillis();
            long lastResponseTime = netCore.getPushEngine().getConnectionStatus().getLastResponseTime();
            // 获取等待队列大小
            int size = netCore.getPushEngine().getWaitingRequestCount();
            originRequest.setWaitingRequestCount(size);
            // 长连接不可用，或（状态不满足且距离最后一次响应超过2s），或等待队列达到阈值时，走http
            if (!isActive || (ConnectionState.state != ConnectionState.STATE_READY && now - lastResponseTime > HTTP_TRIGGER_MAX_INTERVAL) || size >= WAITING_REQUEST_THRESHOLD) {
                sendWithHttp(callBack, originRequest, false);
                // Only an active connection that was bypassed marks the push engine to use HTTP
                // and refreshes the activity time.
                if (isActive) {
                    netCore.getPushEngine().setUseHttp(true);
                    Constants.LAST_ACTIVE_TIME = System.currentTimeMillis();
                }
                return;
            }

            // check active
            if (Constants.LAST_ACTIVE_TIME > 0&&System.currentTimeMillis() - Constants.LAST_ACTIVE_TIME >= 270000L) {
                NetLog.i("RealConnection", "active time out, need reconnect!");
                if (ConnectionState.state != ConnectionState.STATE_DISCONNECTED) {
                    netCore.shutDownConnection();
                }
            }
            Constants.LAST_ACTIVE_TIME = System.currentTimeMillis();

            if (callBack != null) {
                ConnectionState.mainHandler.post(new CallBackFailRunnable(this, callBack));
            }

            NetLog.i("RealConnection", "Before put, path = " + originRequest.url());
            netCore.getPostEngine().put(originRequest);
        }
    }










    @Override
    public synchronized boolean isExecuted() {
        return executed;
    }


    @Override
    public Call clone()  {
        // The clone shares the same Request object but starts with executed false.
        return new  WeiboCall(netCore,originRequest);
    }



    /**
     * 通过http发送请求
     *
     * @param callBack
     * @param request
     * @param isDetect
     */
    final void sendWithHttp(CallBack callBack, Request request, boolean isDetect) {
        NetLog.i("httptest", "WeiboCall retryWithHttp start!");
        // isDetect is passed through unchanged, and the final argument is always false from this
        // method.
        SingleHttpPostThread sthread = new SingleHttpPostThread(request, netCore.getPostEngine(), callBack, netCore, isDetect, false);
        netCore.getExcutor().execute(sthread);
    }


}
