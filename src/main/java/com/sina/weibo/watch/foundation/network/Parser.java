package com.sina.weibo.watch.foundation.network;

import java.lang.reflect.Type;

/**
 * 解析器接口
 */
public interface Parser<T> {

    /**
     * 根据 {@link NetResponse} 将数据解析成指定类型
     * @param response 网络数据响应
     * @param type 返回类型
     */
    T parse(NetResponse response, Type type);

}
