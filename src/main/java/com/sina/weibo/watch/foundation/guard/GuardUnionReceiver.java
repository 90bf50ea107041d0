/*
 * A broadcast receiver that refreshes when new guard data arrives or the screen turns on, but only
 * while GuardStatusProvider reports a non-zero guard state. Each broadcast is checked and handled
 * under a class-wide lock.
 */
package com.sina.weibo.watch.foundation.guard;

import android.content.Context;
import android.content.Intent;

import com.sina.weibo.watch.foundation.base.BaseReceiver;

public class GuardUnionReceiver extends BaseReceiver {

    /**
     * 接受通知事件
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // Runs the BaseReceiver handling first, so it happens even when the guard checks below
        // return early.
        super.onReceive(context, intent);
        // Locking on the class object serializes onReceive across all instances, so status checks
        // and refreshes never overlap.
        synchronized (GuardUnionReceiver.class) {
            GuardStatus status = GuardStatusProvider.getStatus();
            // With no status or a state of 0 the broadcast is ignored, whatever its action.
            if (status == null)
                return;
            int state = status.getState();
            if (state == 0)
                return;
            String action = intent.getAction();
            // Both recognised actions lead to the same refresh, and any other action does nothing.
            if ("com.sina.weibo.watch.guard.NEW_DATA".equals(action)) {
                refresh();
            } else if (Intent.ACTION_SCREEN_ON.equals(action)) {
                refresh();
            }
        }
    }

    private void refresh() {
    }
}
