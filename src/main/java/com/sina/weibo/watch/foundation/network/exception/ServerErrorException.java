/*
 * Checked exception holding the server's errmsg as its message; ExceptionHelper throws it
 * undeclared.
 */
package com.sina.weibo.watch.foundation.network.exception;

public class ServerErrorException extends Exception {

    private static final long serialVersionUID = 8272536321744466046L;

    public ServerErrorException(String detailMessage) {
        super(detailMessage);
    }
}
