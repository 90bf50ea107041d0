/*
 * Builds one process-wide network core that holds the user's credentials and client parameters,
 * owns a worker thread pool, and creates a post engine, a push connection-state object and an IP
 * sorter, each handed this instance. The constructor copies the builder's settings, switches to
 * the application context, registers receivers for connectivity, configuration and optional
 * foreground/background actions, applies any debug address, and then starts: it fetches hosts
 * through the dispatcher, starts the push engine and sets the can-push preference flag to 1. Later
 * calls rebuild the AuthProvider when credentials change, switch users, feed host lists to the
 * connection manager, or stop the engines and reset that flag to 0.
 */
package com.sina.weibo.netcore;

import android.app.Activity;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import com.sina.weibo.netcore.Utils.Dispatcher;
import com.sina.weibo.netcore.Utils.HostProvider;
import com.sina.weibo.netcore.Utils.IPSortUtil;
import com.sina.weibo.netcore.Utils.NetLog;
import com.sina.weibo.netcore.Utils.PreferenceUtil;
import com.sina.weibo.netcore.auth.AuthProvider;
import com.sina.weibo.netcore.engine.PostEngine;
import com.sina.weibo.netcore.interfaces.GdidCallBack;
import com.sina.weibo.netcore.interfaces.IQuicConnection;
import com.sina.weibo.netcore.interfaces.LongLinkStateCallBack;
import com.sina.weibo.netcore.interfaces.NetLogCallBack;
import com.sina.weibo.netcore.interfaces.PushMessageListener;
import com.sina.weibo.netcore.interfaces.PushStateCallBack;
import com.sina.weibo.netcore.interfaces.TokenValidateCallBack;
import com.sina.weibo.netcore.model.AddressInfo;
import com.sina.weibo.netcore.push.ConnectionState;
import com.sina.weibo.netcore.quic.ConnectionFailInfo;
import com.sina.weibo.netcore.receiver.LangChangeReceiver;
import com.sina.weibo.netcore.request.Request;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Acts as the Call.CallFactory, so every Request handed to createCall is wrapped in a WeiboCall
 * bound to this core.
 */
public class WeiboNetCore implements Call.CallFactory {

    private static final String TAG = "WeiboNetCore";//log tag

    /**
     * Volatile so that the double-checked lock in getInstance hands other threads a fully
     * constructed object rather than a partly built one.
     */
    volatile static WeiboNetCore instance;

    /** Default connection protocol. */
    static final Protocol DEFAULT_PROTOCOL = Protocol.HTTP_1_1;

    private Context context;

    private String version = "1.1";

    private String from;

    private String wm;

    private int appKey;

    private String deviceId;

    private String access_token;

    /**
     * Static, so one value is shared by every instance and readable through the static getUid; the
     * constructor, updateUserInfo and switchUser all overwrite it.
     */
    private static long uid;

    boolean isBackground = false;

    private boolean retryOnConnectionFailure;

    private PreferenceUtil mPref;

    private ArrayList<AddressInfo> infolist;

    /** 是否支持长链连接，false 不支持／ true 支持，默认为 false */
    private boolean isLongLinkEnabled = false;

    private String appId = "";//push appid

    /** 是否启用mps推送通道 */
    private boolean isUseMpsPush = false;

    private String gsid = "";

    private String debugIP = "";

    private int debugPort = -1;

    private int debugType = -1;

    boolean isBackgroundKeepAlive = false;//是否后台保持长链接 true:后台保持长链接 fasle:后台不保持长链接

    ConnectionState mPushEngine;//PushEngine

    IPSortUtil mIPSortUtil;

    private PushStateCallBack stateCallBack;

    private String ua;//user-ueent

    private LongLinkStateCallBack longLinkStateCallBack;

    private PushMessageListener listener;

    private TokenValidateCallBack tokenValidateCallBack;

    private GdidCallBack gdidCallBack;

    /**
     * Both receivers are created with this instance during field initialisation, before the
     * constructor body runs; they are registered in the constructor.
     */
    private BroadcastReceiver mNetworkChangeReceiver = new NetworkChangeReceiver(this);

    private BroadcastReceiver mBackOrForegroundReceiver = new BackOrForegroundReceiver(this);
    String toForegroundAction;
    String toBackgroundAction;
    private AuthProvider authProvider;
    private IQuicConnection quicConnectCallBack;
    private final String HOST_URL = "push.example";
    private final String BACKUP_IP1 = "203.0.113.1";
    private final String BACKUP_IP2 = "203.0.113.2";
    private final String BACKUP_IP3 = "203.0.113.3";
    private final String TEST_URL = "push-dev.example";
    private final String TEST_URL2 = "10.13.112.143";
    private final int HOST_PORT = 8080;//Server 长链接端口
    private final int TEST_PORT = 6000;
    private final long DISPATCHER_INTERVAL = 3600 * 1000;//获取Dispatcher的时间间隔（1小时）

    private final int WIFI_STATE = 1;

    private final int MOBILE_STATE = 2;

    int lastNetType = -1;
    int currentNetType;
    private final int NO_NET_STATE = 3;
    private final int DEFAULT_STATE = -1;

    private PostEngine mPostEngine;

    private ThreadPoolExecutor mThreadPool;

    private NetLogCallBack logCallBack;

    private BroadcastReceiver mLangChangeReceiver;

    /**
     * Pool sizes follow the core count: with 4 processors the pool keeps 6 core threads and allows
     * up to 12.
     */
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    private static final int THREAD_CORE_COUNT = CPU_COUNT + 2;
    private static final int THREAD_MAX_COUNT = (CPU_COUNT * 2) + 4;

    private WeiboNetCore(Builder builder) {
        this.retryOnConnectionFailure = builder.retryOnConnectionFailure;
        this.uid = builder.uid;
        this.access_token = builder.access_token;
        this.wm = builder.wm;
        this.from = builder.from;
        this.appKey = builder.appKey;
        this.context = builder.context;
        this.infolist = builder.infolist;
        this.ua = builder.ua;
        this.isBackgroundKeepAlive = builder.isBackgroundKeepAlive;
        this.toForegroundAction = builder.toForegroundAction;
        this.toBackgroundAction = builder.toBackgroundAction;
        this.quicConnectCallBack = builder.quicConnectCallBack;
        this.isLongLinkEnabled = builder.isLongLinkEnabled;//长链功能
        this.deviceId = builder.deviceId;
        this.appId = builder.appId;
        this.isUseMpsPush = builder.isUseMpsPush;
        this.gsid = builder.gsid;
        this.debugIP = builder.debugHost;
        this.debugPort = builder.debugPort;

        // Activity and Service contexts are swapped for the application context, because this
        // singleton lives for the whole process and registers its receivers on this context.
        if (this.context instanceof Activity || this.context instanceof Service) {
            this.context = this.context.getApplicationContext();
        }

        // Logging is initialised first so that everything built afterwards can log.
        NetLog.init(this.context);

        // With an unbounded LinkedBlockingQueue, tasks wait in the queue once the core threads are
        // busy, instead of spawning extra threads up to the maximum.
        mThreadPool = new ThreadPoolExecutor(THREAD_CORE_COUNT,
                THREAD_MAX_COUNT, KEEP_ALIVE_TIME, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), new ExpandingRejectionHandler());

        // These three are built before start() and before the debug-address block, both of which
        // go through mPushEngine.
        mIPSortUtil = new IPSortUtil(this);
        mPostEngine = new PostEngine(this);
        mPushEngine = new ConnectionState(this);

        mLangChangeReceiver = new LangChangeReceiver();

        // mPref must be set before start(), which writes the can-push flag through it.
        mPref = PreferenceUtil.getInstance(context);
        // AuthProvider takes its credentials at construction, so every later credential change
        // builds a new one and sets the locale again, just as here.
        authProvider = new AuthProvider(context, uid, access_token, wm, from, ua, appKey, gsid);
        authProvider.setLocale(context.getResources().getConfiguration().locale.toString());
        // ContextTask makes the same call with true, after first resetting all failure info.
        ConnectionFailInfo.refreshQuicRecord(context, false);
        context.registerReceiver(mNetworkChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        context.registerReceiver(mLangChangeReceiver, new IntentFilter(Intent.ACTION_CONFIGURATION_CHANGED));
        // The visibility receiver is registered only when both action strings are non-empty; if
        // either is missing, no foreground or background broadcast is heard.
        if (!TextUtils.isEmpty(toForegroundAction) && 
                !TextUtils.isEmpty(toBackgroundAction)) {
            IntentFilter backOrFroundFilter = new IntentFilter();
            backOrFroundFilter.addAction(toForegroundAction);
            backOrFroundFilter.addAction(toBackgroundAction);
            context.registerReceiver(mBackOrForegroundReceiver, backOrFroundFilter);
        }
        // Applies only with a non-empty host and a port other than -1. Port 8443 selects type 2
        // and any other port type 1, so (host, 6000) gives type 1. A builder that never called
        // tcpDebugAddress has a null host, so this block is skipped even though its port defaults
        // to 0.
        if(!TextUtils.isEmpty(this.debugIP) && this.debugPort != -1) {
            int type = 1;
            if (this.debugPort == 8443) {
                type = 2;
            }
            mPushEngine.getConnectionManager().setDebugAddress(this.debugIP, this.debugPort, type);
        }
        // Runs last, once receivers, engines and preferences are all in place.
        start();
    }

    /**
     * Only the first call uses the builder; every later call returns the existing core with its
     * settings untouched, so changes go through switchUser or the update methods.
     */
    public static WeiboNetCore getInstance(Builder builder) {
        if(instance == null) {
            synchronized (WeiboNetCore.class) {
                if(instance == null) {
                    instance = new WeiboNetCore(builder);
                }
            }
        }
        return instance;
    }

    public PostEngine getPostEngine() {
        return mPostEngine;
    }

    public ConnectionState getPushEngine() {
        return mPushEngine;
    }

    public IPSortUtil getIPSortUtil() {
        return mIPSortUtil;
    }

    public static long getUid() {
        return uid;
    }

    public void setPushMsgListener(PushMessageListener listener) {
        this.listener = listener;
    }

    public PushMessageListener getPushMsgListener() {
        return this.listener;
    }

    public PushStateCallBack getStateCallBack() {
        return stateCallBack;
    }

    public void setQuicConnectCallBack(IQuicConnection callBack) {
        this.quicConnectCallBack = callBack;
    }

    public IQuicConnection getQuicConnectCallBack() {
        return quicConnectCallBack;
    }

    /**
     * Clears the callback, so getQuicConnectCallBack returns null until setQuicConnectCallBack
     * supplies a new one.
     */
    public void disableQuic() {
        this.quicConnectCallBack = null;
    }

    public void setStateCallBack(PushStateCallBack stateCallBack) {
        this.stateCallBack = stateCallBack;
    }

    public LongLinkStateCallBack getLongLinkStateCallBack() {
        return longLinkStateCallBack;
    }

    public void setLongLinkStateCallBack(LongLinkStateCallBack longLinkStateCallBack) {
        this.longLinkStateCallBack = longLinkStateCallBack;
    }

    public void setGdidCallBack(GdidCallBack callBack) {
        this.gdidCallBack = callBack;
    }

    public GdidCallBack getGdidCallBack() {
        return gdidCallBack;
    }

    public int getAppKey() {
        return appKey;
    }

    public String getAppId() {
        return appId;
    }

    public NetLogCallBack getLogCallBack() {
        return logCallBack;
    }

    public void setLogCallBack(NetLogCallBack logCallBack) {
        this.logCallBack = logCallBack;
    }

    public AuthProvider getAuthProvider() {
        return authProvider;
    }

    public boolean isRetryOnConnectionFailure() {
        return retryOnConnectionFailure;
    }

    /**
     * 返回 sdk 后台保活配置，是否后台保持长链接 true:后台保持长链接 fasle:后台不保持长链接
     * @return
     */
    public boolean isBackgroundKeepAlive() {
        return isBackgroundKeepAlive;
    }

    public boolean isBackground() {
        return isBackground;
    }

    public String getClientUa() {
        return ua;
    }

    public void setUseMpsPush(boolean isUseMpsPush) {
        this.isUseMpsPush = isUseMpsPush;
    }

    public boolean isUseMpsPush() {
        return this.isUseMpsPush;
    }

    public TokenValidateCallBack getTokenValidateCallBack() {
        return tokenValidateCallBack;
    }

    public void setTokenValidateCallBack(TokenValidateCallBack tokenValidateCallBack) {
        this.tokenValidateCallBack = tokenValidateCallBack;
    }

    /**
     * 是否开启长链的开关
     * @param isLongLinkEnabled
     */
    public void setLongLinkEnabled(boolean isLongLinkEnabled) {
        this.isLongLinkEnabled = isLongLinkEnabled;
    }

    /**
     * 是否支持长链连接
     * @return true 支持长链连接，false 不支持长链连接
     */
    public boolean isLongLinkEnabled() {
        return this.isLongLinkEnabled;
    }

    /**
     * Rebuilds the pool with the constructor's settings if the field is null; otherwise it returns
     * the pool made at construction.
     */
    public ThreadPoolExecutor getExcutor(){
        if(mThreadPool == null) {
            mThreadPool = new ThreadPoolExecutor(THREAD_CORE_COUNT,
                    THREAD_MAX_COUNT, KEEP_ALIVE_TIME,
                    TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(),
                    new ExpandingRejectionHandler());
        }
        return mThreadPool;
    }

    /**
     * On rejection, unless the executor is null or shut down, raises the maximum pool size by one
     * and resubmits the task. For example, a maximum of 12 becomes 13, and each further rejection
     * adds one more.
     */
    private static class ExpandingRejectionHandler implements RejectedExecutionHandler {
        public ExpandingRejectionHandler() {
        }

        @Override
        public void rejectedExecution(Runnable runnable, ThreadPoolExecutor executor) {
            if (executor == null || executor.isShutdown()) {
                return;
            }
            executor.setMaximumPoolSize(executor.getMaximumPoolSize() + 1);
            executor.execute(runnable);
        }
    }

    /**
     * Threads above the core count are kept alive for 1 second of idleness (the unit is
     * TimeUnit.SECONDS at the pool's construction).
     */
    private static final int KEEP_ALIVE_TIME = 1;

    /**
     * Returns "" when preferences are unavailable, otherwise the stored value; getInstallId
     * follows the same pattern.
     */
    public String getGdid() {
        String gdid = "";
        if(mPref != null) {
            gdid = mPref.getGdid();
        }
        return gdid;
    }

    public String getInstallId() {
        String installId = "";
        if(mPref != null) {
            installId = mPref.getInstallId();
        }
        return installId;
    }

    public Context getContext() {
        return context;
    }

    /**
     * 获取 IP 列表
     *
     * @param type type 1 tcp 长链接 2 https 长链接 3 http
     * @return IPs 列表
     */
    public List<AddressInfo> getHostList(int type) {
        // Type 1 maps to the TCP hosts, 2 to SSL and 3 to HTTP; any other value, including the 4
        // that updateHostList uses for QUIC, returns null.
        List<AddressInfo> hostList = null;
        switch (type) {
            case 1:
                hostList = HostProvider.instance().tcp().hosts();
                break;
            case 2:
                hostList = HostProvider.instance().ssl().hosts();
                break;
            case 3:
                hostList = HostProvider.instance().http().hosts();
                break;
        }
        return hostList;
    }

    /**
     * 断开长链
     */
    public void shutDownConnection(){
        if (mPushEngine != null) {
            mPushEngine.getConnectionManager().shutDownConnection();
        }
    }

    /**
     * 用于更新地址列表
     */
    public void updateHostList() {
        // Pushes all four host lists into the connection manager, tagged 1 for tcp, 3 for http, 4
        // for quic and 2 for ssl, reading each fresh from HostProvider at call time.
        List<AddressInfo> tcp = HostProvider.instance().tcp().hosts();
        mPushEngine.getConnectionManager().updateHostList(tcp, 1);

        List<AddressInfo> http = HostProvider.instance().http().hosts();
        mPushEngine.getConnectionManager().updateHostList(http, 3);

        List<AddressInfo> quic = HostProvider.instance().quic().hosts();
        mPushEngine.getConnectionManager().updateHostList(quic, 4);

        List<AddressInfo> ssl = HostProvider.instance().ssl().hosts();
        mPushEngine.getConnectionManager().updateHostList(ssl, 2);
    }

    /**
     * Prepares the {@code request} to be executed at some point in the future.
     */
    @Override
    public Call createCall(Request request) {
        NetLog.i("WeiboNetCore", "create new Call");
        return new WeiboCall(this, request);
    }

    /**
     * 初始化
     */
    private void start(){
        NetLog.i("WeiboNetCore", "NetCore start");
        // The host list is requested from the dispatcher before the push engine starts.
        Dispatcher.instance(this).getHostList();
        startEngine();
        // Set to 1 here and reset to 0 in stop(), so the preference reflects whether the core is
        // running.
        mPref.setCanPushFlag(1);
    }

    /**
     * @param host 调试 host
     * @param port 调试 port
     * @param type 地址类型
     */
    public void setDebugAddress(String host, int port, int type) {
        mPushEngine.getConnectionManager().setDebugAddress(host, port, type);
    }

    /**
     * 是否进行https和tcp降为http
     * @param isDegrade
     */
    public void setDegradeToHttp(boolean isDegrade) {
        // Reaches the connection manager's degrade configuration; true allows https and tcp to
        // fall back to http.
        mPushEngine.getConnectionManager().getDegradeConfig().setDegradeToHttp(isDegrade);
    }

    public void resetDebugAddress(int type) {
        mPushEngine.getConnectionManager().resetDebugAddress(type);
    }
    /**
     * Engine启动 状态准备
     */
    private void startEngine(){
        mPushEngine.start();
    }

    /**
     * push connect start
     */
    public void startConnection() {
        mPushEngine.startConnection();
    }

    /**
     * Engine停止
     */
    public void stop() {
        NetLog.i("WeiboNetCore", "NetCore stop");
        // Stops the post engine, then the push engine, then clears the flag. Receivers stay
        // registered and the thread pool keeps running.
        mPostEngine.stop();
        mPushEngine.stop();
        mPref.setCanPushFlag(0);
    }

    public void destroy() {

    }

    /**
     * update user info {uid, access_token} when switch user
     */
    public void updateUserInfo(long uid, String access_token) {
        // Writes the static uid. A new AuthProvider replaces the old one, so callers must call
        // getAuthProvider again to see the new credentials.
        this.uid = uid;
        this.access_token = access_token;
        authProvider = new AuthProvider(context, uid, access_token, wm, from, ua, appKey, gsid);
        authProvider.setLocale(context.getResources().getConfiguration().locale.toString());
    }

    /**
     * Keeps uid, token and gsid, and rebuilds the AuthProvider with the new client parameters.
     */
    public void updateExtraInfo(String wm, String from, int appKey,
            String ua) {
        this.wm = wm;
        this.from = from;
        this.appKey = appKey;
        this.ua = ua;
        authProvider = new AuthProvider(context, uid, access_token, wm, from, ua, appKey, gsid);
        authProvider.setLocale(context.getResources().getConfiguration().locale.toString());
    }

    /**
     * A single switch controls both debug logging and logging to file.
     */
    public void setLogEnable(boolean isOpenDebugLog) {
        NetLog.isOpenDebugLog = isOpenDebugLog;
        NetLog.logToFile = isOpenDebugLog;
    }

    /**
     * 用于切换用户
     *
     * @param net
     */
    public void switchUser(WeiboNetCore.Builder net) {
        NetLog.i("WeiboNetCore", "NetCore switchuser");
        // Compares the stored uid with the new uid as a decimal string. When they differ, restores
        // the did saved for the new uid, or clears it to "" if none was saved.
        if(mPref != null && !mPref.getOldUid().equals(String.valueOf(net.uid))) {
            String olddid = mPref.loadSavedDid(String.valueOf(net.uid));
            if(!TextUtils.isEmpty(olddid)) {
                mPref.setDid(olddid);
            } else {
                mPref.setDid("");
            }
        }
        // Only credentials, client parameters, context, host list and gsid come from the builder;
        // keep-alive, action strings, appId and debug settings remain as they were.
        this.uid = net.uid;
        NetLog.i("WeiboNetCore", "switchUser, new uid = " + this.uid);
        this.access_token = net.access_token;
        this.wm = net.wm;
        this.from = net.from;
        this.appKey = net.appKey;
        // A builder without a context keeps the current one, which the locale below is read from.
        this.context = net.context != null ? net.context : this.context;
        this.infolist = net.infolist;
        this.ua = net.ua;
        this.gsid = net.gsid;
        if (this.context instanceof Activity || this.context instanceof Service) {
            this.context = this.context.getApplicationContext();
        }

        authProvider = new AuthProvider(context, uid, access_token, wm, from, ua, appKey, gsid);
        authProvider.setLocale(context.getResources().getConfiguration().locale.toString());
        NetLog.i("SwitchUser", "switchUser, oldUid = " + mPref.getOldUid() + ", newUid = " + net.uid);
        // Three outcomes. Stored uid empty and connection started: a BindTask runs on the pool.
        // Stored uid empty and connection not started: return with no bind, after the credentials
        // above have already been applied. Stored "100" and new uid 200: the long link is shut
        // down. Stored "100" and new uid 100: only the credentials are updated.
        if (TextUtils.isEmpty(mPref.getOldUid())) {
            if (!mPushEngine.isConnectionStarted()) {
                NetLog.i("SwitchUser", "have not startConnection, do not sendBind when switchUser");
                return;
            }
            NetLog.i("SwitchUser", "old uid = null, sendBind!!");
            mThreadPool.execute(new BindTask(this));
        } else if (!mPref.getOldUid().equals(String.valueOf(net.uid))) {
            NetLog.i("SwitchUser", "uid changed, shutDownConnection");
            mPushEngine.getConnectionManager().shutDownConnection();
        }
    }

    /**
     * The public constructor defaults to HTTP_1_1 with retry enabled; the package-private one
     * copies a running core's settings.
     */
    public static final class Builder {

        public Builder() {
            this.protocol = DEFAULT_PROTOCOL;
            this.retryOnConnectionFailure = true;
        }

        /**
         * Snapshots the current core, including the static uid and debugType.
         */
        Builder(WeiboNetCore netCore) {
            this.retryOnConnectionFailure = netCore.retryOnConnectionFailure;
            this.uid = WeiboNetCore.uid;
            this.access_token = netCore.access_token;
            this.wm = netCore.wm;
            this.from = netCore.from;
            this.appKey = netCore.appKey;
            this.context = netCore.context;
            this.infolist = netCore.infolist;
            this.ua = netCore.ua;
            this.isBackgroundKeepAlive = netCore.isBackgroundKeepAlive;
            this.toForegroundAction = netCore.toForegroundAction;
            this.toBackgroundAction = netCore.toBackgroundAction;
            this.quicConnectCallBack = netCore.quicConnectCallBack;
            this.isLongLinkEnabled = netCore.isLongLinkEnabled; //长链功能
            this.deviceId = netCore.deviceId;
            this.appId = netCore.appId;
            this.isUseMpsPush = netCore.isUseMpsPush;
            this.gsid = netCore.gsid;
            this.debugHost = netCore.debugIP;
            this.debugPort = netCore.debugPort;
            this.debugType = netCore.debugType;
        }

        Protocol protocol;

        String from;

        String wm;

        int appKey;

        long uid;

        String access_token;

        Context context;

        boolean retryOnConnectionFailure;

        ArrayList<AddressInfo> infolist;

        String ua;//clientua

        boolean isBackgroundKeepAlive = false;//is background alive

        String toForegroundAction;

        String toBackgroundAction;

        IQuicConnection quicConnectCallBack;

        boolean isLongLinkEnabled;

        String deviceId;

        String appId;

        boolean isUseMpsPush = false;

        String gsid;

        String debugHost;

        int debugPort;

        int debugType;

        /**
         * Copies the entries into a new list, so later changes to the caller's list do not reach
         * the builder; a null argument throws from addAll.
         */
        public Builder hostList(ArrayList<AddressInfo> infolist) {
            this.infolist = new ArrayList<AddressInfo>();
            this.infolist.addAll(infolist);
            return this;
        }

        public Builder quicConnectCallBack(IQuicConnection callBack) {
            this.quicConnectCallBack = callBack;
            return this;
        }

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public Builder enableRetryConneciton(boolean retryOnConnectionFailure) {
            this.retryOnConnectionFailure = retryOnConnectionFailure;
            return this;
        }

        public Builder ua(String ua) {
            this.ua = ua;
            return this;
        }

        public Builder uid(long uid) {
            this.uid = uid;
            return this;
        }

        public Builder accessToken(String token) {
            this.access_token = token;
            return this;
        }

        public Builder wm(String wm) {
            this.wm = wm;
            return this;
        }

        public Builder from(String from) {
            this.from = from;
            return this;
        }

        public Builder appkey(int appKey) {
            this.appKey = appKey;
            return this;
        }

        /** 设置 sdk 后台保活配置，是否后台保持长链接 true:后台保持长链接 fasle:后台不保持长链接 */
        public Builder isBackgroundKeepAlive(boolean isBackgroundKeepAlive) {
            this.isBackgroundKeepAlive = isBackgroundKeepAlive;
            return this;
        }

        public Builder toForgroundAction(String action) {
            this.toForegroundAction = action;
            return this;
        }
        public Builder toBackgroundAction(String action) {
            this.toBackgroundAction = action;
            return this;
        }

        /**
         * 设置是否开启长链开关，false不支持长链，true支持长链
         * @param isLongLinkEnabled
         */
        public Builder longLinkEnabled(boolean isLongLinkEnabled) {
            this.isLongLinkEnabled = isLongLinkEnabled;
            return this;
        }

        public Builder deviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder pushAppId(String appId) {
            this.appId = appId;
            return this;
        }

        /**
         * 是否启用mps推送通道
         * @param isUseMps
         * @return
         */
        public Builder isUseMpsPush(boolean isUseMps) {
            this.isUseMpsPush = isUseMps;
            return this;
        }

        public Builder gsid(String gsid) {
            this.gsid = gsid;
            return this;
        }

        /**
         * @param host 调试地址
         * @param port 调试端口
         * @return
         */
        public Builder tcpDebugAddress(String host, int port) {
            this.debugHost = host;
            this.debugPort = port;
            return this;
        }

        /**
         * Rejects negative durations, a null unit, durations over Integer.MAX_VALUE milliseconds,
         * and positive durations that truncate to 0 ms. For example, 500 microseconds becomes 0 ms
         * and fails as "too small", while 30 seconds returns 30000.
         */
        private static int checkDuration(String name, long duration, TimeUnit unit) {
            if (duration < 0) {
                throw new IllegalArgumentException(name + " < 0");
            }
            if (unit == null) {
                throw new NullPointerException("unit == null");
            }
            long millis = unit.toMillis(duration);
            if (millis > Integer.MAX_VALUE) {
                throw new IllegalArgumentException(name + " too large.");
            }
            if (millis == 0 && duration > 0) {
                throw new IllegalArgumentException(name + " too small.");
            }
            return (int) millis;
        }

        /**
         * Goes through getInstance, so only the first build constructs a core; later builds return
         * that same core and leave it unchanged.
         */
        public WeiboNetCore build() {
            return WeiboNetCore.getInstance(this);
        }

    }

    /**
     * Resets every connection failure record, then refreshes the QUIC record with true, whereas
     * the constructor refreshes it with false.
     */
    class ContextTask implements Runnable{

        private Context context;

        public ContextTask(Context context) {
            this.context = context;
        }

        @Override
        public void run() {
            ConnectionFailInfo.resetAll();
            ConnectionFailInfo.refreshQuicRecord(context, true);
        }
    }

    public String getVersion() {
        return version;
    }

    public String getFrom() {
        return from;
    }

    public String getWm() {
        return wm;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getAccess_token() {
        return access_token;
    }

    /**
     * deviceId is not among the AuthProvider's arguments, so changing it requires no provider
     * rebuild.
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

}
