/*
 * Base activity answering the context interfaces from itself: application context, the AppCore
 * instance and this activity.
 */
package com.sina.weibo.watch.foundation.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.sina.weibo.watch.foundation.context.ActivityContext;
import com.sina.weibo.watch.foundation.core.AppCore;

public abstract class BaseActivity extends AppCompatActivity implements ActivityContext {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Context getAppContext() {
        return getApplicationContext();
    }

    @Override
    public AppCore getAppConfig() {
        // Each activity returns AppCore.getInstance(), not a per-screen object.
        return AppCore.getInstance();
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
