package com.sina.weibo.netcore.quic;

/**
 * A request framed for the long link, which the app never turns on.
 */
public class RequestPacket {
}
