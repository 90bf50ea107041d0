/*
 * Defines the presenter, view and model roles of the flow screen, implemented by FlowPresenter,
 * FlowView and FlowModel. The presenter drives the view's state methods from model callbacks, and
 * every model load reports through a TaskCallback of FlowData.
 */
package com.sina.weibo.watch.feed.flow;

import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.sina.weibo.watch.cardlist.common.model.ActionBean;
import com.sina.weibo.watch.feed.flow.model.FlowData;
import com.sina.weibo.watch.feed.flow.model.LoadParams;
import com.sina.weibo.watch.foundation.business.FragmentCallbacks;
import com.sina.weibo.watch.foundation.business.TaskCallback;

public interface FlowContract extends FragmentCallbacks {
    interface Presenter extends FragmentCallbacks.PagerCallback {
        /**
         * FlowView calls this when the error view is tapped; FlowPresenter answers with a network
         * load.
         */
        void reload();
    }

    interface FlowContractView {
        View onCreateView(@Nullable ViewGroup parent);

        RecyclerView getRecyclerView();

        void setRefreshing(boolean refreshing);

        void showLoading();

        void showEmpty();

        void showContent();

        void showError();

        void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener);
    }

    interface Model {
        /**
         * FlowModel needs this before loadFromCache, which reads the source's extra field.
         */
        void setSource(LoadParams source);

        void updateFlow(FlowData flowData);

        void loadFromCache(TaskCallback<FlowData> callback);

        void loadFromNet(TaskCallback<FlowData> callback);

        void loadMore(ActionBean actionBean, TaskCallback<FlowData> callback);
    }
}
