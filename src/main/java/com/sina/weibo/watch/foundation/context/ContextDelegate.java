/*
 * Forwards every context call to a wrapped ActivityContext, so it can stand in where an activity
 * host is expected, and adds a lazily created ServiceLocator.
 */
package com.sina.weibo.watch.foundation.context;

import android.app.Activity;
import android.content.Context;

import com.sina.weibo.watch.foundation.core.AppCore;
import com.sina.weibo.watch.foundation.locator.ServiceLocator;
import com.sina.weibo.watch.foundation.locator.ServiceLocatorImpl;

public class ContextDelegate implements ActivityHost {

    private ActivityContext host;
    private ServiceLocator resourceHelper;

    public ContextDelegate(ActivityContext host) {
        // host is not checked; a null host fails only when a forwarding method is called.
        this.host = host;
    }

    public ActivityContext getHost() {
        return host;
    }

    @Override
    public Activity getActivity() {
        return host.getActivity();
    }

    @Override
    public Context getAppContext() {
        return host.getAppContext();
    }

    @Override
    public AppCore getAppConfig() {
        return host.getAppConfig();
    }

    public ServiceLocator getResourceHelper() {
        // Built on first request; later calls return that same instance.
        if(resourceHelper == null) {
            resourceHelper = new ServiceLocatorImpl();
        }
        return resourceHelper;
    }
}
