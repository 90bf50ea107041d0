/*
 * Completion listener for one call: it receives either the Response on success, or an error code,
 * a message and the Request that failed.
 */
package com.sina.weibo.netcore.interfaces;

import com.sina.weibo.netcore.request.Request;
import com.sina.weibo.netcore.response.Response;

/**
 * Result of one call: exactly one of the two methods runs.
 */
public interface CallBack {
    void onSuccess(Response response);

    void onFail(int errorCode, String errorMessage, Request request);
}
