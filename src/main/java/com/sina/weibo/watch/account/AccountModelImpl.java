/*
 * Starts the account page's three background tasks on the shared TaskScheduler and hands each
 * caller's callback to its task. One field per task kind holds the latest task. A new request of
 * the same kind cancels the one still held before starting.
 */
package com.sina.weibo.watch.account;

import com.sina.weibo.watch.account.model.Account;
import com.sina.weibo.watch.account.task.LoginTask;
import com.sina.weibo.watch.account.task.PhoneNumberTask;
import com.sina.weibo.watch.account.task.VerificationCodeTask;
import com.sina.weibo.watch.foundation.business.TaskCallback;
import com.sina.weibo.watch.foundation.task.TaskScheduler;
import com.sina.weibo.watch.foundation.user.User;

public class AccountModelImpl implements AccountContract.Model {

    private AccountContext context;
    private PhoneNumberTask titleTask;
    private VerificationCodeTask accountTask;
    private LoginTask loginTask;

    public AccountModelImpl(AccountContext context) {
        this.context = context;
    }

    @Override
    public void loadTitle(TaskCallback<String> callback) {
        // 避免重复加载
        if(titleTask != null) {
            // The previous title task is cancelled before the field is overwritten and its
            // reference lost.
            titleTask.cancel(true);
        }
        titleTask = new PhoneNumberTask(context, callback);
        // Started after the field is set, so a call that follows right away can find and cancel
        // it.
        TaskScheduler.getInstance().execute(titleTask);
    }

    @Override
    public void loadAccount(TaskCallback<Account> callback, String number) {
        if(accountTask != null) {
            accountTask.cancel(true);
        }
        accountTask = new VerificationCodeTask(context, callback);
        // The number reaches the task's work through its params, set before execute.
        accountTask.setParams(new String[]{number});
        TaskScheduler.getInstance().execute(accountTask);
    }

    @Override
    public void login(TaskCallback<User> callback, String number, String verifyCode) {
        if(loginTask != null) {
            loginTask.cancel(true);
        }
        loginTask = new LoginTask(context, callback);
        // Param order is number, then verification code.
        loginTask.setParams(new String[]{number, verifyCode});
        TaskScheduler.getInstance().execute(loginTask);
    }
}
