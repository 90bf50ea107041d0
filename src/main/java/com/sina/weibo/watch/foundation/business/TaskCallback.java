/*
 * Receives a CallbackTask's start, success and error notifications.
 */
package com.sina.weibo.watch.foundation.business;

public interface TaskCallback<ResultType> {


    public void onSuccess(ResultType result);

    public void onError(Throwable e);

    public void onStart();

}
