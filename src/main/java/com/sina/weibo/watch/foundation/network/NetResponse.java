package com.sina.weibo.watch.foundation.network;

/**
 * 网络请求的结果
 */
public interface NetResponse {

    /**
     * 请求是否成功
     */
    boolean isSuccessful();

    /**
     * 响应内容
     */
    String message();
}
