/*
 * Process-wide entry point that boots the app's services once and then hands them out by type.
 * init stores the AppContext and builds a ServiceContainer. It then configures services,
 * networking, the stored account and login, in that order. getService delegates to the container,
 * so it works only after init has run.
 */
package com.sina.weibo.watch.foundation.core;

import android.util.Log;

import com.sina.weibo.watch.foundation.account.AccountContract;
import com.sina.weibo.watch.foundation.account.AccountManager;
import com.sina.weibo.watch.foundation.config.AppConfig;
import com.sina.weibo.watch.foundation.config.ServiceRegistry;
import com.sina.weibo.watch.foundation.context.AppContext;
import com.sina.weibo.watch.foundation.network.DefaultNetManager;
import com.sina.weibo.wcfc.sobusiness.UtilitySo;

public final class AppCore {

    private static volatile AppCore instance;

    public static synchronized AppCore getInstance() {
        if (instance == null) {
            synchronized (AppCore.class){
                if (instance == null){
                    instance = new AppCore();
                }
            }
        }
        return instance;
    }

    /**
     * Set only after every init step returns, so if a step throws, a later init call starts over
     * with a fresh container.
     */
    private volatile boolean initialized = false;

    private AppCore() {
    }

    public void init(AppContext config){
        Log.d("Init", "AppCore init start.");

        // Calls after a successful init return here and keep the first AppContext.
        if (initialized) {
            return;
        }

        this.config = config;
        createContainer();
        initConfig();
        initNetwork();
        initAccount();
        initLogin();

        initialized = true;


        Log.d("Init","AppCore init end.");
    }


    private void createContainer(){
        container = new ServiceContainer(config);
    }

    private ServiceContainer container;

    private void initConfig(){
        Log.d("Init","AppCore initConfig start.");
        ServiceRegistry registry = getService(ServiceRegistry.class);
        registry.registerServices();
        // The registry's entry at index 0 is cast to AppConfig; its from value then initialises
        // UtilitySo.
        AppConfig c = (AppConfig) registry.getService(0);
        c.initConfig(config.getAppContext());
        UtilitySo.getInstance().init(c.getFrom());
        Log.d("Init","AppCore initConfig end.");
    }

    private void initNetwork(){
        Log.d("Init","AppCore initNetWork start.");
        DefaultNetManager default_net_manger = getService(DefaultNetManager.class);
        default_net_manger.init();
        Log.d("Init","AppCore initNetWork end.");
    }

    private void initAccount(){
        Log.d("Init","AppCore initAccount start.");
        AccountManager accountInfo = getService(AccountManager.class);
        accountInfo.loadActiveUser();
        Log.d("Init","AppCore initAccount end.");
    }

    private void initLogin(){
        Log.d("Init","AppCore initLogin: start");
        AccountManager account_manager = getService(AccountManager.class);

        // The state is read again before the second check, so if login(true) leaves the account
        // ACTIVE, login(false) runs as well.
        if (AccountContract.AccountState.INVALID == account_manager.getAccountState()){
            account_manager.login(true);
        }
        if (AccountContract.AccountState.ACTIVE == account_manager.getAccountState()){
            account_manager.login(false);
        }
        Log.d("Init","AppCore initLogin: end");
    }

    private AppContext config;


    public boolean isInitialized(){
        return initialized;
    }

    public <T> T getService(Class<T> type){
        // Unchecked cast of the container's result; an unregistered type yields null.
        return (T) container.getService(type);
    }

}
