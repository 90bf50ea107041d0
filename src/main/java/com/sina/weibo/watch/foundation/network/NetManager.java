package com.sina.weibo.watch.foundation.network;

import java.io.IOException;

/**
 * 网络管理类的接口，定义了网络请求方法
 */
public interface NetManager {

    /**
     * 初始化网络管理器
     */
    void init();

    /**
     * 更新网络相关信息(用户、gdid)
     */
    void update();

    /**
     * 执行get请求
     * @param params 请求所需参数
     */
    NetResponse get(RequestParams params) throws IOException;

    /**
     * 执行post请求
     * @param params 请求所需参数
     */
    NetResponse post(RequestParams params) throws IOException;

    /**
     * 将返回结果解析为Bean对象
     * @param params 请求参数
     * @param type 结果对象的class
     */
    <T> T getAs(RequestParams params, Class<T> type) throws IOException;

}
