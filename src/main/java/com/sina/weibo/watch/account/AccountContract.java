/*
 * Declares the three roles of the login page: a model that runs loads asynchronously and reports
 * through TaskCallback, a view that shows and reads the widgets, and a presenter that receives the
 * fragment's page callbacks.
 */
package com.sina.weibo.watch.account;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.sina.weibo.watch.account.model.Account;
import com.sina.weibo.watch.foundation.business.FragmentCallbacks;
import com.sina.weibo.watch.foundation.business.TaskCallback;
import com.sina.weibo.watch.foundation.user.User;

/**
 * 契约接口类
 *  功能：把View，Model和Presenter整合在一起
 *  作用：1.降低了模块之间的联系
 *       2.修改非常方便，文件集中
 */

public interface AccountContract {
    // 请求3个服务器数据内容：1.手机号 2.验证码 3.验证结果
    interface Model {
        void loadTitle(TaskCallback<String> callback);

        /**
         * In this page, the number passed is the one loadTitle returned.
         */
        void loadAccount(TaskCallback<Account> callback, String number);

        void login(TaskCallback<User> callback, String number, String verifyCode);
    }
    interface AccountView {
        View createView(ViewGroup container);

        void showTitle(String title);

        void showPhone(String phone);

        void showButtonText(String title);

        void showDescription(String desc);

        void setButtonEnabled(boolean enable);

        /**
         * Reports the view's own enabled flag, not the widget's enabled state.
         */
        boolean isButtonEnabled();

        Button getButton();

        EditText getPhoneInput();
    }
    interface Presenter extends FragmentCallbacks.PagerCallback {

    }
}
