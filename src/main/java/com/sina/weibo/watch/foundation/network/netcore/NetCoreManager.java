/*
 * Sends requests through a WeiboNetCore client. init builds that client from AppConfig values and
 * must run before update, get or post, all of which use mNetCore. update rebuilds the same
 * settings, adds the current user's uid and gsid, passes the builder to switchUser, and saves in
 * AppConfig any gdid the client reports. get and post wrap the RequestParams in a
 * NetCoreRequestBody and a Request, run it synchronously, wrap the result in a NetCoreResponse and
 * pass it through ExceptionHelper before returning it. getAs posts and then parses the result with
 * AnnotatedParser.
 */
package com.sina.weibo.watch.foundation.network.netcore;

import android.text.TextUtils;
import android.util.Log;

import com.sina.weibo.netcore.WeiboNetCore;
import com.sina.weibo.netcore.request.Request;
import com.sina.weibo.netcore.response.Response;
import com.sina.weibo.watch.foundation.account.AccountContract;
import com.sina.weibo.watch.foundation.account.AccountManager;
import com.sina.weibo.watch.foundation.config.AppConfig;
import com.sina.weibo.watch.foundation.config.ServiceRegistry;
import com.sina.weibo.watch.foundation.context.AppContext;
import com.sina.weibo.watch.foundation.network.AnnotatedParser;
import com.sina.weibo.watch.foundation.network.NetManager;
import com.sina.weibo.watch.foundation.network.NetResponse;
import com.sina.weibo.watch.foundation.network.RequestParams;
import com.sina.weibo.watch.foundation.network.exception.ExceptionHelper;
import com.sina.weibo.watch.foundation.user.User;

import java.io.IOException;

public class NetCoreManager implements NetManager {
    private WeiboNetCore mNetCore;
    private AppContext appContext;

    public NetCoreManager(AppContext app) {
        this.appContext = app;
    }

    @Override
    public void init() {
        WeiboNetCore.Builder builder = new WeiboNetCore.Builder();
        AppConfig appConfig = (AppConfig) appContext
                .getAppConfig()
                .getService(ServiceRegistry.class).getService(0);

        // appkey and pushAppId both come from getAppId; pushAppId takes its string form.
        builder.from(appConfig.getFrom())
                .wm(appConfig.getWm())
                .ua(appConfig.getUa())
                .appkey(appConfig.getAppId())
                .pushAppId(String.valueOf(appConfig.getAppId()))
                .deviceId(appConfig.getDeviceId());

        builder.context(appContext.getAppContext());

        mNetCore = builder.build();
    }

    @Override
    public void update() {
        // A new builder repeats every setting from init, and the user fields are then added on top
        // of them.
        WeiboNetCore.Builder builder = new WeiboNetCore.Builder();
        AppConfig appConfig = (AppConfig) appContext
                .getAppConfig()
                .getService(ServiceRegistry.class).getService(0);

        builder.from(appConfig.getFrom())
                .wm(appConfig.getWm())
                .ua(appConfig.getUa())
                .appkey(appConfig.getAppId())
                .pushAppId(String.valueOf(appConfig.getAppId()))
                .deviceId(appConfig.getDeviceId());
        builder.context(appContext.getAppContext());
        AccountManager accountManager =
                appContext.getAppConfig().getService(AccountManager.class);

        AccountContract.AccountState accountType = accountManager.getAccountState();
        // Every state except INVALID, VISITOR included, attaches the current user. That uid must
        // be a decimal number, or Long.parseLong throws NumberFormatException.
        if (accountType != AccountContract.AccountState.INVALID) {
            User user = accountManager.getCurrentUser();
            builder.uid(Long.parseLong(user.getUid())).gsid(user.getGsid());
        }
        mNetCore.switchUser(builder);
        String gdid = mNetCore.getGdid();

        // A null or empty gdid leaves the value already stored in AppConfig unchanged.
        if (!TextUtils.isEmpty(gdid)) {
            appConfig.setGdid(gdid);
        }
    }

    @Override
    public NetResponse get(RequestParams params) throws IOException {
        Log.d("NetWorkManager", "NetCoreNetWorkManager--->get() ");
        String url = params.url();
        NetCoreRequestBody body = new NetCoreRequestBody();
        // Both Bundles are attached for get as well as for post. The two Requests differ only in
        // method("get", body) versus post(body).
        body.setGetParams(params.getParams());
        Log.d("NetWorkManager", "NetCoreNetWorkManager--->get(),params.getParams() = " + params.getParams().keySet());
        body.setPostParams(params.getPostParams());
        Log.d("NetWorkManager", "NetCoreNetWorkManager--->get(),params.postParams() = " + params.getPostParams().toString());
        Request request = new Request.Builder()
                .url(url)
                .method("get", body)
                .hostcode(params.getHostCode())
                .build();
        Log.d("NetWorkManager", "get: execute start");
        // Synchronous call: the calling thread waits here until the response arrives.
        Response response = mNetCore.createCall(request).execute();
        Log.d("NetWorkManager", "get: execute end");
        NetCoreResponse netCoreResponse = new NetCoreResponse(response);
        Log.d("NetWorkManager", "get: checkException start");
        // The response is returned only if ExceptionHelper's check completes normally.
        ExceptionHelper.checkException(netCoreResponse);
        Log.d("NetWorkManager", "get: checkException end");

        return netCoreResponse;
    }

    @Override
    public NetResponse post(RequestParams params) throws IOException {
        Log.d("NetWorkManager", "NetCoreNetWorkManager--->post(),url = " + params.url());
        String url = params.url();
        NetCoreRequestBody body = new NetCoreRequestBody();
        body.setGetParams(params.getParams());
        Log.d("NetWorkManager", "NetCoreNetWorkManager--->post(),params.getParams() = " + params.getParams().keySet());
        body.setPostParams(params.getPostParams());
        Log.d("NetWorkManager", "NetCoreNetWorkManager--->post(),params.postParams() = " + params.getPostParams().toString());
        Request request
                = new Request.Builder().url(url).post(body).hostcode(params.getHostCode()).build();
        Response response = mNetCore.createCall(request).execute();
        NetCoreResponse netCoreResponse = new NetCoreResponse(response);
        ExceptionHelper.checkException(netCoreResponse);
        ExceptionHelper.checkException(netCoreResponse);
        return netCoreResponse;
    }

    @Override
    public <T> T getAs(RequestParams params, Class<T> type) throws IOException {
        // Goes through post, so the post Bundle is sent as well. The text is returned raw for
        // String.class; any other type goes through that type's RequestBinding parser.
        NetResponse response = post(params);
        Log.d("NetWorkManager", "NetCoreNetWorkManager--->post().response.message :" + response.message());
        return new AnnotatedParser<T>().parse(response, type);
    }

}
