/*
 * Declares the presenter contracts for an MVP split in which a fragment forwards its lifecycle
 * events to a presenter. Each interface extends the one before it: a LifecycleObserver marker,
 * then bindLifecycle, then view creation, post-create initialisation, teardown, state saving and
 * context access, then a page position for presenters shown inside a pager. MVPInPagerFragment
 * calls these in lifecycle order.
 */
package com.sina.weibo.watch.foundation.business;

import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.sina.weibo.watch.foundation.context.ContextDelegate;

/**
 * 使用MVP模式，需要将View的生命周期事件回调到Presenter,
 * 这里定义一系列事件接口，Presenter实现这些接口。
 */
public interface BaseLifeCycleContract {

    interface BaseLifeCycleObserver extends LifecycleObserver {
    }

    public interface BaseLifeCyclePresenter extends BaseLifeCycleObserver{
        public void bindLifecycle(LifecycleOwner lifecycleOwner);
    }

    /**
     * 指定Presenter行为。
     */
    interface LifeCyclePresenter extends BaseLifeCyclePresenter {

        /**
         * 返回创建好的View
         */
        public View createView(ViewGroup container);

        /**
         * view create 之后需要后续初始化的话,
         */
        public void initAfterCreate(Bundle savedInstanceState);

        /**
         * 销毁的时候处理
         */
        public void destroy();

        /**
         * 保存状态
         */
        public void onSaveState(Bundle outState);

        /**
         *  returns the Context or Activity.
         */
        public ContextDelegate getContext();
    }


    public interface LifeCycleInPagerPresenter extends LifeCyclePresenter{
        public void setPosition(int position);
    }

}
