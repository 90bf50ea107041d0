/*
 * Gives CardList its activity and host context, plus a service locator that is created on the
 * first getServices call and then reused, so every register and resolve made through this context
 * shares one ServiceLocatorImpl.
 */
package com.sina.weibo.watch.cardlist.core;

import android.app.Activity;

import com.sina.weibo.watch.cardlist.CardListHost;
import com.sina.weibo.watch.foundation.context.ActivityContext;
import com.sina.weibo.watch.foundation.locator.ServiceLocator;
import com.sina.weibo.watch.foundation.locator.ServiceLocatorImpl;

/**
 * 使用ServiceLocator提供CardList所依赖的服务和实例
 *
 */
public class CardContext implements CardListHost {

    private ActivityContext host;
    private ServiceLocator services;

    public CardContext(ActivityContext context) {
        host = context;
    }

    @Override
    public Activity getActivity() {
        return host.getActivity();
    }

    @Override
    public ActivityContext getHost() {
        return host;
    }

    @Override
    public ServiceLocator getServices() {
        if (services == null) {
            services = new ServiceLocatorImpl();
        }
        return services;
    }
}
