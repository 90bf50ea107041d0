/*
 * Holds the URL, host code, backend type and two Bundles (query and post parameters) for one
 * request, and is created through Builder. The Builder constructor fills the query Bundle right
 * away with app and device values from AppConfig and with account values from AccountManager, so
 * these exist before any caller parameter. A later param call with the same key overwrites them.
 * build copies both Bundles' entries into the new NetRequest, so later Builder changes do not
 * touch a built request. The getters return the request's own Bundles, not copies.
 */
package com.sina.weibo.watch.foundation.network;

import android.os.Bundle;
import android.util.Log;

import com.sina.weibo.watch.foundation.account.AccountContract;
import com.sina.weibo.watch.foundation.account.AccountManager;
import com.sina.weibo.watch.foundation.codec.SecureStrings;
import com.sina.weibo.watch.foundation.config.AppConfig;
import com.sina.weibo.watch.foundation.config.ServiceRegistry;
import com.sina.weibo.watch.foundation.context.AppContext;
import com.sina.weibo.watch.foundation.user.User;

/**
 * 网络请求的参数(get post)
 */
public final class NetRequest implements RequestParams {

    /**
     * 请求的 hostcode
     */
    private int hostCode;

    /**
     * 请求地址
     */
    private String mUrl;

    /**
     * get请求参数
     */
    private Bundle params = new Bundle();
    /**
     * post请求参数
     */
    private Bundle postParams = new Bundle();

    /**
     * 底层网络请求库的类型
     */
    private int type;

    public NetRequest(Builder builder) {
        hostCode = builder.hostCode;
        mUrl = builder.url;
        params.putAll(builder.params);
        postParams.putAll(builder.postParams);
        type = builder.type;
    }

    @Override
    public int getHostCode() {
        return hostCode;
    }

    @Override
    public String url() {
        return mUrl;
    }

    @Override
    public Bundle getParams() {
        return params;
    }

    @Override
    public Bundle getPostParams() {
        return postParams;
    }

    @Override
    public int getType() {
        return type;
    }

    /**
     * Defaults are hostCode -1 and type 1, which is the key DefaultNetManager registers its
     * backend under; url stays null until url() is called.
     */
    public static class Builder {

        /**
         * 请求的 hostcode
         */
        int hostCode = -1;

        /**
         * 请求地址
         */
        String url;

        /**
         * 请求所需参数
         */
        Bundle params = new Bundle();

        /**
         * post请求所需参数
         */
        Bundle postParams = new Bundle();

        /**
         * 底层使用的框架的类型，默认使用NetCore
         */
        int type = 1;

        AppContext appContext;

        /**
         * appContext must be assigned before the two fill steps, since both read their services
         * through it; the base values go in first, then the user values.
         */
        public Builder(AppContext appContext) {
            this.appContext = appContext;
            addBaseParams(params);
            addUserParams(params);
        }

        public Builder setHostCode(int hostCode) {
            this.hostCode = hostCode;
            return this;
        }

        public Builder url(String url) {
            Log.d("NetWorkManager", "RequestParam.url: " + url);
            // A null url is rejected at once with the message url.
            if (url == null) {
                throw new NullPointerException("url");
            }
            this.url = url;
            return this;
        }

        /**
         * A null value is skipped, so an earlier value stored under the same name stays in place.
         */
        public Builder param(String name, Object value) {
            putParam(params, name, value);
            return this;
        }

        public Builder params(Bundle params) {
            this.params.putAll(params);
            return this;
        }

        public Builder postParam(String name, Object value) {
            putParam(postParams, name, value);
            return this;
        }

        public Builder postParams(Bundle params) {
            postParams.putAll(params);
            return this;
        }

        /**
         * Only String, Integer and Short are stored. For example, the Integer 5 goes through
         * putInt, while a Long or Boolean throws IllegalArgumentException. An Integer passes
         * through toString and parseInt and comes back as the same int.
         */
        private void putParam(Bundle params, String name, Object value) {
            if (value == null) {
                return;
            }
            if (value instanceof String) {
                params.putString(name, String.valueOf(value));
            } else if (value instanceof Integer) {
                params.putInt(name, Integer.parseInt(value.toString()));
            } else if (value instanceof Short) {
                params.putShort(name, (short) value);
            } else {
                throw new IllegalArgumentException("Unsupported params type!");
            }
        }

        /**
         * 加入基本请求参数
         */
        private void addBaseParams(Bundle params) {
            // Entry 0 of the ServiceRegistry is cast to AppConfig; this cast throws
            // ClassCastException if that entry is some other type.
            AppConfig appConfig = (AppConfig) appContext
                    .getAppConfig()
                    .getService(ServiceRegistry.class)
                    .getService(0);
            params.putString("c", appConfig.getCKey());
            params.putString("i", appConfig.getUniqueId());
            params.putString("aid", appConfig.getAid());
            /**
             * 语言
             */
            params.putString("lang", appConfig.getLang());
            params.putString("from", appConfig.getFrom());
            params.putString("wm", appConfig.getWm());
            params.putString("ua", appConfig.getUa());

            params.putString("imei", appConfig.getImei());
            params.putString("appkey", appConfig.getAppKey());

            params.putString("l_v", appConfig.getLibVersion());
            params.putString("oldwm", appConfig.getWmCode());
            params.putString("networktype", appConfig.getNetworkType());

            params.putString("device_id", appConfig.getDeviceId());
        }

        /**
         * 加 入 用户相关的请求参数
         */
        private void addUserParams(Bundle params) {
            SecureStrings secure
                    = appContext.getAppConfig().getService(SecureStrings.class);
            AppConfig appConfig = (AppConfig) appContext
                    .getAppConfig()
                    .getService(ServiceRegistry.class)
                    .getService(0);
            AccountManager accountManager
                    = appContext.getAppConfig().getService(AccountManager.class);
            AccountContract.AccountState accountState = accountManager.getAccountState();
            User user = accountManager.getCurrentUser();
            Log.d("NetWorkManager", "userParams(): account type = " + accountState);
            // An ACTIVE account sends only the user fields below. Every other state sends the
            // first 32 characters of getDid() as did, plus a checktoken. For VISITOR the
            // checktoken is computed from the current user's uid and that did; other states pass
            // null in place of the uid. getDid() must be at least 32 characters long, or substring
            // throws.
            if (accountState == AccountContract.AccountState.ACTIVE) {
                user = accountManager.getCurrentUser();
            } else {
                /*
                 * 非 ACTIVE 账号: 带上 did 和 checktoken
                 */
                String val = appConfig.getDid();
                val = val.substring(0, 32);
                params.putString("did", val);
                if (accountState == AccountContract.AccountState.VISITOR) {
                    String checktoken = appConfig.getSecureValue(user.getUid(), val);
                    params.putString("checktoken", checktoken);
                } else {
                    String checktoken = appConfig.getSecureValue(null, val);
                    params.putString("checktoken", checktoken);
                }

            }
            Log.d("NetWorkManager", "userParams(): user = " + user);
            // Whenever a user exists, in any account state, s is the value computed by
            // SecureStrings from the uid, and uid and gsid are sent unchanged.
            if (user != null) {
                String secretKey = user.getUid();
                String signature = secure.computeSecret(secretKey);
                params.putString("s", signature);
                params.putString("uid", user.getUid()); //微博用户id
                params.putString("gsid", user.getGsid());
            }

        }

        /**
         * Each call creates a new NetRequest from the Builder's current state, so one Builder can
         * produce several requests.
         */
        public NetRequest build() {
            return new NetRequest(this);
        }
    }

}
