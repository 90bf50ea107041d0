package com.sina.weibo.netcore.quic;

/**
 * Told of QUIC results; QuicManager holds none.
 */
public interface QuicCallback {
}
