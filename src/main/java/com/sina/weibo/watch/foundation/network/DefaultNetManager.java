/*
 * Routes each request to a backing NetManager chosen by the request's type number, and passes init
 * and update on to every registered backend. Only the constructor that takes an AppContext
 * registers a backend: a NetCoreManager under key 1, which matches the default type in
 * NetRequest.Builder. init should run before any request, because NetCoreManager builds its client
 * there.
 */
package com.sina.weibo.watch.foundation.network;

import android.util.Log;
import android.util.SparseArray;

import com.sina.weibo.watch.foundation.context.AppContext;
import com.sina.weibo.watch.foundation.network.netcore.NetCoreManager;

import java.io.IOException;

/**
 * 默认的网络管理器,采用同步方式请求网络
 * <p>
 * 依据请求参数中的网络库类型，把请求交给对应的实现
 */
public final class DefaultNetManager implements NetManager {

    private AppContext appContext;

    private SparseArray<NetManager> managers = new SparseArray<>();

    public DefaultNetManager() {
    }

    public DefaultNetManager(AppContext appContext) {
        this.appContext = appContext;
        createManagers();
    }

    private void createManagers() {
        Log.d("NetWorkManager", "createNetWorkManagers()");
        NetCoreManager netCoreNetWorkManager = new NetCoreManager(appContext);
        managers.put(1, netCoreNetWorkManager);
    }

    @Override
    public void init() {
        Log.d("NetWorkManager", "init() ");
        for (int i = 0; i < managers.size(); i++) {
            managers.valueAt(i).init();
        }
    }

    @Override
    public void update() {
        Log.d("NetWorkManager", "update()");
        for (int i = 0; i < managers.size(); i++) {
            managers.valueAt(i).update();
        }
    }

    @Override
    public NetResponse get(RequestParams params) throws IOException {
        Log.d("NetWorkManager", "get()");
        // If no backend is registered under the request's type, SparseArray.get returns null and
        // the call fails with NullPointerException; post and getAs look up the backend the same
        // way.
        return managers.get(params.getType()).get(params);
    }

    @Override
    public NetResponse post(RequestParams params) throws IOException {
        Log.d("NetWorkManager", "post()");
        return managers.get(params.getType()).post(params);
    }

    @Override
    public <T> T getAs(RequestParams params, Class<T> type) throws IOException {
        return managers.get(params.getType()).getAs(params, type);
    }

}
