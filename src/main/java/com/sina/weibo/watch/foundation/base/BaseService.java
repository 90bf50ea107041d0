/*
 * Intent service base whose onHandleIntent does nothing, so each delivered intent is dropped.
 */
package com.sina.weibo.watch.foundation.base;

import android.app.IntentService;
import android.content.Intent;
import android.support.annotation.Nullable;

public class BaseService extends IntentService {
    protected BaseService() {
        super(null);
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {

    }
}
