/*
 * Keeps the in-memory current user and derives the account state from its uid and type.
 * loadActiveUser reads the stored user through AccountModel on a background task and keeps it only
 * if it has a uid. login(true) starts a VisitorLoginTask, which calls back into visitorLogin.
 * visitorLogin posts the request built by VisitorLoginHelper; on a non-null reply, setActiveUser
 * marks the user as a visitor, pushes its aid into AppConfig, refreshes the network manager and
 * saves the user asynchronously through AccountModel.
 */
package com.sina.weibo.watch.foundation.account;

import android.text.TextUtils;
import android.util.Log;

import com.sina.weibo.watch.foundation.account.visitor.VisitorLoginHelper;
import com.sina.weibo.watch.foundation.business.TaskCallback;
import com.sina.weibo.watch.foundation.config.AppConfig;
import com.sina.weibo.watch.foundation.config.ServiceRegistry;
import com.sina.weibo.watch.foundation.context.AppContext;
import com.sina.weibo.watch.foundation.network.DefaultNetManager;
import com.sina.weibo.watch.foundation.network.RequestParams;
import com.sina.weibo.watch.foundation.prefs.SharedPreferencesProvider;
import com.sina.weibo.watch.foundation.user.User;

import java.io.IOException;

/**
 * 账号管理类
 */
public final class AccountManager implements AccountContract {

    private AccountModel accountModel;

    /**
     * Null until a user is loaded or logged in; getAccountState reports INVALID while it is null
     * or has an empty uid.
     */
    private User currentUser;

    private AppContext appContext;

    private DefaultNetManager apiClient;

    /**
     * The DefaultNetManager is fetched once here. visitorLogin fetches it again for update().
     */
    public AccountManager(AppContext appContext) {
        this.appContext = appContext;
        accountModel = new AccountModel(appContext);
        apiClient = appContext.getAppConfig().getService(DefaultNetManager.class);
    }

    /**
     * 从本地数据库加载当前用户
     */
    public void loadActiveUser() {
        accountModel.loadUser(new TaskCallback<User>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(User data) {
                onUserLoaded(data);
            }

            public void onUserLoaded(User user) {
                Log.d("AccountManager", "getActiveUser(): get active user form db,user = " + user);
                // A stored user without a uid is ignored, so currentUser keeps whatever it held
                // before, possibly null.
                if (user != null && !TextUtils.isEmpty(user.getUid())) {
                    currentUser = user;
                }
            }

            // Load failures are dropped, leaving currentUser unchanged.
            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * 账号状态
     */
    public AccountContract.AccountState getAccountState() {
        if (currentUser == null || TextUtils.isEmpty(currentUser.getUid())) {
            return AccountState.INVALID;
        }
        // Type 0 maps to ACTIVE and 1 to VISITOR, matching the values setActiveUser is given. For
        // example, a user with a uid and type 1 yields VISITOR, while type 2 falls through to
        // INVALID.
        int type = currentUser.getType();
        if (type == 0) {
            return AccountState.ACTIVE;
        }

        if (type == 1) {
            return AccountState.VISITOR;
        }

        return AccountState.INVALID;
    }

    public void login(boolean loginVis) {
        Log.d("AccountManager", "login: visitor is " + loginVis);
        // true starts the asynchronous visitor login; false only delegates to AccountModel.logout.
        if (loginVis) {
            accountModel.startVisitorLogin();
        } else {
            accountModel.logout();
        }
    }

    public User visitorLogin() throws IOException {
        Log.d("AccountManager", "visitorLogin() ");
        RequestParams request = VisitorLoginHelper.buildVisitorLoginRequest(appContext);
        // Blocking request; an IOException propagates to the caller, and VisitorLoginTask catches
        // and logs it.
        User user = apiClient.getAs(request, User.class);
        // On a null reply nothing is changed, and the previous currentUser (possibly null) is
        // returned.
        if (user != null) {
            setActiveUser(user, 1);
            // Records the time of the last successful visitor login in the "visitor_login"
            // preferences; commit() writes before returning.
            appContext.getAppConfig().getService(SharedPreferencesProvider.class)
                    .getPreferences("visitor_login").edit()
                    .putLong("visitor_login_timestamp", System.currentTimeMillis())
                    .commit();
        }
        Log.d("AccountManager", "visitorLogin: mUser = " + currentUser);
        return currentUser;
    }

    /**
     * Makes the user the current one, of the given type (0 account, 1 visitor), active (state 1),
     * tells the network library and saves it.
     */
    public void setActiveUser(User user, int type) {
        // user must be non-null, because setType dereferences it at once.
        currentUser = user;
        currentUser.setType(type);
        ServiceRegistry serviceRegistry = appContext.getAppConfig().getService(ServiceRegistry.class);
        // Slot 0 holds the AppConfig put there by ServiceRegistry.registerServices; if that has
        // not run, appConfig is null and setAid throws.
        AppConfig appConfig = serviceRegistry.getService(0);
        // The aid and state are set before update() and saveUser(), so the saved user already
        // carries state 1.
        appConfig.setAid(currentUser.getAid());
        currentUser.setState(1);
        appContext.getAppConfig().getService(DefaultNetManager.class).update();
        saveUser();
    }

    public User getCurrentUser() {
        return currentUser;
    }

    /**
     * 本地保存账号信息
     */
    private void saveUser() {

        // Each call builds a new SaveUserTask, and AccountModel cancels the previous save task if
        // it is still reachable.
        accountModel.saveUser(new TaskCallback<Boolean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Boolean data) {
                onSaveResult(data);
            }

            public void onSaveResult(Boolean success) {
                // success is unboxed here; SaveUserTask returns false rather than null for a
                // missing context or user.
                if (success) {
                    Log.d("AccountManager", "saveUser(): save user to db success.");
                } else {
                    Log.d("AccountManager", "saveUser(): save user to db fail.");
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("AccountManager", "onError: " + e.getMessage());
            }
        }, currentUser);
    }
}
