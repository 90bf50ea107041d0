package com.sina.weibo.netcore.interfaces;

/**
 * Receives the library's network log records. The app sets none.
 */
public interface NetLogCallBack {
}
