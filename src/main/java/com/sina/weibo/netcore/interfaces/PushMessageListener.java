package com.sina.weibo.netcore.interfaces;

/**
 * Receives pushed messages. The app sets none.
 */
public interface PushMessageListener {
}
