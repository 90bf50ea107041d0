/*
 * Gives card-list code its activity context, service locator and Android activity;
 * DefaultCellFactory builds its views on getActivity.
 */
package com.sina.weibo.watch.cardlist;

import android.app.Activity;

import com.sina.weibo.watch.foundation.context.ActivityContext;
import com.sina.weibo.watch.foundation.locator.ServiceLocator;

public interface CardListHost {

    ActivityContext getHost();

    ServiceLocator getServices();

    Activity getActivity();

}
