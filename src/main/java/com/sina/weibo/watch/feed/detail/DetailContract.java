/*
 * Groups the three detail-screen roles: the presenter receives pager lifecycle and reload
 * requests, the model loads a DetailResponse through a TaskCallback, and the view switches between
 * loading, empty, error and card states.
 */
package com.sina.weibo.watch.feed.detail;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;

import com.sina.weibo.watch.cardlist.layout.Card;
import com.sina.weibo.watch.feed.detail.model.DetailResponse;
import com.sina.weibo.watch.foundation.business.TaskCallback;
import com.sina.weibo.watch.foundation.business.FragmentCallbacks.PagerCallback;

import java.util.List;

public interface DetailContract {

    interface DetailPresenterContract extends PagerCallback {
        /**
         * Called from the error view's retry click.
         */
        void reload();
    }

    interface DetailModelContract {

        void setData(DetailResponse data);

        /**
         * Results arrive through the callback, not as a return value.
         */
        void loadData(TaskCallback<DetailResponse> callback);
    }

    interface DetailContractView {

        View createView(ViewGroup container);

        void showLoading();

        void showEmpty();

        void hideLoading();

        void showError();

        boolean isRefreshing();

        void setRefreshing(boolean refreshing);

        void showCards(List<Card> cardList);

        void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener);
    }
}
