package com.sina.weibo.netcore.interfaces;

/**
 * Told of a new gdid. The app sets none.
 */
public interface GdidCallBack {
}
