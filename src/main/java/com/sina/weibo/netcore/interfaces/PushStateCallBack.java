package com.sina.weibo.netcore.interfaces;

/**
 * Told of push state changes. The app sets none.
 */
public interface PushStateCallBack {
}
