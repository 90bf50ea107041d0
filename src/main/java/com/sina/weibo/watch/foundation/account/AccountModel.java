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

/**
 * Keeps at most one task of each kind. Starting a new task cancels the previous one if it is still
 * reachable.
 */
public final class AccountModel {

    /**
     * These are weak references. If a task has already been collected, there is nothing to cancel.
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
        visitorTask = new WeakReference<>(new VisitorLoginTask());
        TaskScheduler.getInstance().execute(visitorTask.get());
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
        // The callback goes to the new task only. A cancelled earlier load does not deliver to its
        // callback through this path.
        loadTask = new WeakReference<>(new LoadUserTask(appContext, taskCallback));
        TaskScheduler.getInstance().execute(loadTask.get());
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
        saveTask = new WeakReference<>(new SaveUserTask(appContext, taskCallback));
        // The user reaches doInBackground through the task's params, so the write runs on the pool.
        saveTask.get().setParams(new User[]{user});
        TaskScheduler.getInstance().execute(saveTask.get());
    }

}
