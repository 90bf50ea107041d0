/*
 * There is only one constant, so every request carries HTTP_1_1.
 */
package com.sina.weibo.netcore;

/**
 * The protocol a request is sent with.
 */
public enum Protocol {
    HTTP_1_1
}
