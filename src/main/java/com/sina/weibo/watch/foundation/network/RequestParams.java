package com.sina.weibo.watch.foundation.network;

import android.os.Bundle;

/**
 * 网络请求所需的参数
 */
public interface RequestParams {

    /**
     * 请求的 hostcode
     */
    int getHostCode();

    /**
     * 请求路径
     */
    String url();

    /**
     * 请求所需携带的参数(作为get请求的参数)
     */
    Bundle getParams();

    /**
     * 请求所需携带的参数(作为post请求的参数)
     */
    Bundle getPostParams();

    /**
     * 所用网络库类型,目前只有一个值 1
     */
    int getType();
}
