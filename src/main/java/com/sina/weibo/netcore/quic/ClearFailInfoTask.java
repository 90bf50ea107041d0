/*
 * Clears the PostEngine's failure info when run, so RequestDispatcher.resetFailInfo can do this on
 * its executor thread.
 */
package com.sina.weibo.netcore.quic;

class ClearFailInfoTask implements Runnable {

    final RequestDispatcher dispatcher;

    ClearFailInfoTask(RequestDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void run() {
        dispatcher.engine.clearFailInfo();
    }
}
