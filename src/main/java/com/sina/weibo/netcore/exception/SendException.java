/*
 * A checked exception, so callers must catch or declare it; it keeps only a message.
 */
package com.sina.weibo.netcore.exception;

/**
 * A package could not be sent over the long link.
 */
public class SendException extends Exception {
    public SendException(String message) {
        super(message);
    }
}
