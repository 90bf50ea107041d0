/*
 * A registry contract that stores one implementation under a Class key and returns it for that
 * class.
 */
package com.sina.weibo.watch.foundation.locator;

public interface ServiceLocator {
    /**
     * 注册服务
     */
    <T> void register(Class<T> clazz, T impl);

    /**
     * 获取服务
     */
    <T> T resolve(Class<T> clazz);
}
