/*
 * Starts the account tasks on the shared TaskScheduler: loading the stored user, saving a user and
 * visitor login. For each kind, the model keeps a weak reference to the last task it started.
 * Before starting a replacement, it cancels that task if it is still reachable, so a new request
 * supersedes an earlier one of the same kind. Results reach AccountManager only through the
 * callbacks passed in, or through AccountManager's own state in the case of visitor login.
 */
package com.sina.weibo.watch.foundation.account;

import android.util.Log;

import com.sina.weibo.watch.foundation.account.task.LoadUserTask;
import com.sina.weibo.watch.foundation.account.task.SaveUserTask;
import com.sina.weibo.watch.foundation.account.task.VisitorLoginTask;
import com.sina.weibo.watch.foundation.business.TaskCallback;
import com.sina.weibo.watch.foundation.context.AppContext;
import com.sina.weibo.watch.foundation.task.TaskScheduler;
import com.sina.weibo.watch.foundation.user.User;

import java.lang.ref.WeakReference;

public final class AccountModel {

    /**
     * Weak so the model does not keep a finished task reachable; when get() returns null there is
     * nothing left to cancel.
     */
    private WeakReference<LoadUserTask> loadTask;

    private WeakReference<VisitorLoginTask> visitorTask;

    private WeakReference<SaveUserTask> saveTask;

    private AppContext appContext;

    public AccountModel(AppContext appContext) {
        this.appContext = appContext;
    }

    public void logout() {

    }

    /**
     * 开始访客登录
     */
    public void startVisitorLogin() {
        Log.d("AccountModel", "visitorLogin: ");
        if (null != visitorTask) {
            VisitorLoginTask loginTask = visitorTask.get();
            if (null != loginTask) {
                loginTask.cancel(true);
            }
        }
        // Held here as well: the weak reference alone may be cleared before the task starts.
        VisitorLoginTask task = new VisitorLoginTask();
        visitorTask = new WeakReference<>(task);
        TaskScheduler.getInstance().execute(task);
    }

    /**
     * 加载用户信息
     */
    public void loadUser(TaskCallback<User> taskCallback) {
        if (null != loadTask) {
            LoadUserTask loginTask = loadTask.get();
            if (null != loginTask) {
                loginTask.cancel(true);
            }
        }
        // A fresh task is built on every call; tasks are never reused or restarted.
        LoadUserTask task = new LoadUserTask(appContext, taskCallback);
        loadTask = new WeakReference<>(task);
        TaskScheduler.getInstance().execute(task);
    }

    /**
     * 保存用户信息
     */
    public void saveUser(TaskCallback<Boolean> taskCallback, User user) {
        if (null != saveTask) {
            SaveUserTask saveUserTask = saveTask.get();
            if (null != saveUserTask) {
                saveUserTask.cancel(true);
            }
        }
        SaveUserTask task = new SaveUserTask(appContext, taskCallback);
        saveTask = new WeakReference<>(task);
        // The user reaches doInBackground through the task's params, so the write runs on the pool.
        task.setParams(new User[]{user});
        TaskScheduler.getInstance().execute(task);
    }

}
