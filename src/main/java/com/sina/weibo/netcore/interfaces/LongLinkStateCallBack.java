package com.sina.weibo.netcore.interfaces;

/**
 * Told of long-link state changes. The app sets none.
 */
public interface LongLinkStateCallBack {
}
