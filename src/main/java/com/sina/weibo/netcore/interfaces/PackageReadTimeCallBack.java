package com.sina.weibo.netcore.interfaces;

/**
 * Told how long reading a long-link package took.
 */
public interface PackageReadTimeCallBack {
}
