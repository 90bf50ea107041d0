/*
 * Shows the splash layout and runs an AppInitTask on the TaskScheduler; success opens
 * MainFrameActivity, and an error just closes the splash.
 */
package com.sina.weibo.watch.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.sina.weibo.watch.foundation.base.BaseActivity;
import com.sina.weibo.watch.foundation.business.TaskCallback;
import com.sina.weibo.watch.foundation.task.TaskScheduler;
import com.sina.weibo.watch.main.feed.task.AppInitTask;

public class SplashActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        fetchSplashData();
    }

    private void fetchSplashData() {
        AppInitTask task = new AppInitTask(this, new TaskCallback() {

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(Object object) {
                // The result is cast to Boolean, so a result of another type throws
                // ClassCastException here; navigateToMain opens the main screen whatever the
                // value.
                navigateToMain((Boolean) object);
            }

            @Override
            public void onError(Throwable e) {
                finish();
            }
        });
        TaskScheduler.getInstance().execute(task);
    }

    public void navigateToMain(Boolean json) {
        Intent intent = new Intent(this, MainFrameActivity.class);
        startActivity(intent);
        // Finishing after startActivity takes the splash off the back stack, so Back from the main
        // screen does not return here.
        finish();
    }


}
