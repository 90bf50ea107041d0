package com.sina.weibo.watch.foundation.config;

/**
 * Module接口
 */
public interface Module {

}
