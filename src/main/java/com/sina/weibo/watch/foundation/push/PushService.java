/*
 * Service that handles start intents: onHandleIntent runs the base handling, drops a null intent,
 * then handleIntent reads the start_service_type, intent_come_from, source and clientId extras.
 */
package com.sina.weibo.watch.foundation.push;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.sina.weibo.watch.foundation.base.BaseService;

public class PushService extends BaseService {

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        super.onHandleIntent(intent);

        if (intent == null) {
            Log.d("PushService", "Invalid intent");
            return;
        }
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        // Yields -1 when the extra is absent.
        int startServiceType = intent.getIntExtra("start_service_type", -1);
        String comeFrom = intent.getStringExtra("intent_come_from");
        // source is read only when intent_come_from is missing or empty.
        if (TextUtils.isEmpty(comeFrom)) {
            String source = intent.getStringExtra("source");
        }
        String clientId = intent.getStringExtra("clientId");
    }
}
