/*
 * Holds the single int state that GuardUnionReceiver reads; 0 stops it from refreshing.
 */
package com.sina.weibo.watch.foundation.guard;

public final class GuardStatus {
    private int mState;

    public int getState() {
        return mState;
    }

}
