/*
 * A checked exception that carries only a message.
 */
package com.sina.weibo.netcore.exception;

/**
 * The long link is not in a state to send.
 */
public class ConnectionStateException extends Exception {
    public ConnectionStateException(String message) {
        super(message);
    }
}
