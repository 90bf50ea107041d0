/*
 * Routes transport configuration and traffic for the QUIC package. Address, URL and reset calls
 * choose a target by type code: 1 and 2 go to the PostEngine with that code, 3 goes to HttpManager
 * and 4 to QuicManager, and other codes do nothing. Sending, reading, flushing and connect-time
 * queries pass straight to the PostEngine. resetFailInfo hands a ClearFailInfoTask to a
 * single-thread executor, and that task reads the package-private engine field.
 */
package com.sina.weibo.netcore.quic;

import com.sina.weibo.netcore.Utils.NetLog;
import com.sina.weibo.netcore.WeiboNetCore;
import com.sina.weibo.netcore.quic.engine.PostEngine;
import com.sina.weibo.netcore.exception.SendException;
import com.sina.weibo.netcore.exception.ConnectionStateException;
import com.sina.weibo.netcore.interfaces.PackageReadTimeCallBack;
import com.sina.weibo.netcore.model.AddressInfo;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestDispatcher {
    /**
     * Package-private so ClearFailInfoTask can reach it.
     */
    PostEngine engine;
    private WeiboNetCore netCore;
    private HttpManager httpManager;
    private QuicManager quicManager;
    private ExecutorService executor;

    public RequestDispatcher(WeiboNetCore netCore) {
        this.netCore = netCore;
        engine = new PostEngine(netCore);
        httpManager = new HttpManager(netCore);
        quicManager = new QuicManager(netCore);
        executor = Executors.newSingleThreadExecutor();
    }

    public void dispatchAddresses(List<AddressInfo> addressInfoList, int enum_type) {
        // A null or empty list is ignored, which keeps HttpManager.updateHost from indexing an
        // empty list.
        if (addressInfoList == null || addressInfoList.size() == 0) {
            return;
        }
        if (enum_type == 1) {
            engine.setAddresses(addressInfoList, 1);
        } else if (enum_type == 3) {
            httpManager.updateHost(addressInfoList);
        } else if (enum_type == 4) {
            quicManager.setHostList(addressInfoList);
        } else if (enum_type == 2) {
            engine.setAddresses(addressInfoList, 2);
        }
    }

    /**
     * The port is passed on only for codes 1 and 2; HttpManager and QuicManager receive just the
     * URL.
     */
    public void dispatchUrl(String url, int port, int enum_type) {
        switch (enum_type) {
            case 1:
                engine.setAddress(url, port, 1);
                break;
            case 2:
                engine.setAddress(url, port, 2);
                break;
            case 3:
                httpManager.setCustomHost(url);
                break;
            case 4:
                quicManager.setHost(url);
                break;
        }
    }

    public void resetChannel(int enum_type) {
        switch (enum_type) {
            case 1:
                engine.resetAddresses(1);
                break;
            case 2:
                engine.resetAddresses(2);
                break;
            case 3:
                httpManager.resetHost();
                break;
            case 4:
                quicManager.resetHosts();
                break;
        }
    }


    /**
     * Synchronized so only one send at a time reaches the engine through this dispatcher;
     * sendBytes and readPackage are not serialized here.
     */
    public synchronized void send(RequestPacket request) throws SendException, ConnectionStateException {
        engine.send(request);
    }


    public void sendBytes(byte[] data, long startTime) throws IOException {
        engine.sendBytes(data, startTime);
    }

    public byte[] readPackage(PackageReadTimeCallBack callBack) throws IOException {
        return engine.readPackage(callBack);
    }

    public void resetFailInfo() {
        // Returns before the clear happens; queued clears run one at a time, in submission order,
        // on the executor's thread.
        executor.execute(new ClearFailInfoTask(this));
    }


    public long getLastConnectTime() {
        return engine.getLastConnectTime();
    }

    public void flush() {
        engine.flush();
    }



    public void logReceivedBytes(String tag, byte[] bytes) {
        if (!NetLog.isOpenDebugLog) {
            return;
        }
        if (bytes == null || bytes.length == 0) return;
        StringBuilder builder = new StringBuilder(tag+": ");
        for (byte b : bytes) {
            // Masks to 0–255 so negative bytes print as hex, e.g. -1 gives "ff"; no zero padding
            // is added, so 10 prints as "a".
            int value = b & 0xFF;
            String s = Integer.toHexString(value);
            builder.append(s + " ");
        }
        NetLog.i(tag, "receive byte = " + builder.toString());
    }





    public HttpManager getHttpManager() {
        return httpManager;
    }

    public QuicManager getQuicManager() {
        return quicManager;
    }

}
