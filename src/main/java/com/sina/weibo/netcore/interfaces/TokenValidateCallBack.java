package com.sina.weibo.netcore.interfaces;

/**
 * Told when the server rejects the token. The app sets none.
 */
public interface TokenValidateCallBack {
}
