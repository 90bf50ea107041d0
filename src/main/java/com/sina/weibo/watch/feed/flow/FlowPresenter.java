/*
 * Drives the flow screen. It builds a CardListController and registers it under CardListEngine,
 * the same key DetailLoadTask resolves to parse cards, and it moves the view between loading,
 * content, empty and error states. Pager start loads cached cards first and falls back to the
 * network when the cache is empty or fails. Pull-to-refresh and the error view's retry both go to
 * the network, and each non-empty network result is saved through model.updateFlow before it is
 * shown. Load-more requests arrive from the card list through DataCallback, and their cards are
 * appended.
 */
package com.sina.weibo.watch.feed.flow;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.sina.weibo.watch.cardlist.CardListEngine;
import com.sina.weibo.watch.cardlist.common.DefaultCellFactory;
import com.sina.weibo.watch.cardlist.common.model.ActionBean;
import com.sina.weibo.watch.cardlist.core.CardListBuilder;
import com.sina.weibo.watch.cardlist.core.CardListController;
import com.sina.weibo.watch.cardlist.core.check.Checkable;
import com.sina.weibo.watch.cardlist.core.more.DataCallback;
import com.sina.weibo.watch.cardlist.layout.Card;
import com.sina.weibo.watch.feed.flow.model.FlowData;
import com.sina.weibo.watch.feed.flow.model.LoadParams;
import com.sina.weibo.watch.foundation.business.TaskCallback;

import java.util.List;

public class FlowPresenter implements FlowContract.Presenter, SwipeRefreshLayout.OnRefreshListener,
        Checkable, DataCallback {
    private FlowContract.FlowContractView view;
    private FlowContract.Model model;
    private CardListController cardList;

    public FlowPresenter(FlowHost host, FlowContract.FlowContractView view) {
        this.view = view;
        model = new FlowModel(host);
        cardList = new CardListBuilder()
                .init(host)
                .addFactory(DefaultCellFactory.getInstance())
                .setLoadListener(this)
                .setMoreCallback(this)
                .build();
        host.getResourceHelper().register(CardListEngine.class, cardList);
    }

    @Override
    public View onCreateView(@Nullable ViewGroup parent) {
        View view = this.view.onCreateView(parent);
        // Attached only after inflation, because FlowView assigns its RecyclerView inside
        // onCreateView.
        cardList.attachRecyclerView(this.view.getRecyclerView());
        this.view.setOnRefreshListener(this);
        return view;
    }

    @Override
    public void onPagerStart(Bundle savedInstanceState) {
        Log.d("Flow", "onStart: savedInstanceState = " + savedInstanceState);
        // Pager start always begins with the cache; the network is reached only through the
        // fallbacks below, a refresh or a retry.
        loadFromCache();
    }

    /**
     * Must be called before onPagerStart, since the first cache load reads the source.
     */
    public void setSource(LoadParams source) {
        model.setSource(source);
    }

    @Override
    public void reload() {
        loadFromNet();
    }

    @Override
    public void onLoadMore(ActionBean actionBean) {
        Log.d("Flow", "onLoadMore: ");
        // When a net load is still running, the model calls onError right away, before any task
        // starts.
        model.loadMore(actionBean, new TaskCallback<FlowData>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(FlowData flowData) {
                // Every successful outcome sets the more state to 3, and cards are appended only
                // when present. onError puts the footer in its error state, whose tap retries.
                if (flowData == null) {
                    cardList.setMoreState(3);
                    return;
                }
                List<Card> cards = flowData.cardList;
                if (cards == null || cards.size() == 0) {
                    cardList.setMoreState(3);
                    return;
                }
                cardList.setMoreState(3);
                cardList.appendData(cards);
            }

            @Override
            public void onError(Throwable e) {
                cardList.setMoreState(4);
            }
        });
    }

    @Override
    public void onRefresh() {
        loadFromNet();
    }

    @Override
    public boolean isExpanded() {
        return true;
    }

    private void loadFromCache() {
        // Sampled before the load starts, so the loading view shows only when the list has no
        // cards; a refresh over existing cards keeps them visible.
        final boolean isEmpty = cardList.getCardCount() <= 0;
        model.loadFromCache(new TaskCallback<FlowData>() {
            @Override
            public void onStart() {
                if (isEmpty) {
                    view.showLoading();
                }
            }

            @Override
            public void onSuccess(FlowData flowData) {
                // A missing or empty cache is never shown; it falls through to a network load, as
                // a cache error does.
                if (flowData == null) {
                    Log.d("Flow", "onSuccess: ");
                    loadFromNet();
                    return;
                }
                List<Card> cards = flowData.cardList;
                if (cards == null || cards.size() == 0) {
                    loadFromNet();
                    return;
                }
                view.showContent();
                cardList.setData(cards);
                view.setRefreshing(false);
            }

            @Override
            public void onError(Throwable e) {
                Log.d("Flow", "onError: " + e.getMessage());
                loadFromNet();
            }
        });
    }

    private void loadFromNet() {
        final boolean isEmpty = cardList.getCardCount() <= 0;
        model.loadFromNet(new TaskCallback<FlowData>() {
            @Override
            public void onStart() {
                if (isEmpty) {
                    view.showLoading();
                }
            }

            @Override
            public void onSuccess(FlowData flowData) {
                if (flowData == null) {
                    view.showEmpty();
                    return;
                }
                List<Card> cards = flowData.cardList;
                if (cards == null || cards.size() == 0) {
                    view.showEmpty();
                    return;
                }
                view.showContent();
                // Each network result gets this one fixed id before it is saved through
                // updateFlow, which also cancels any earlier save that is still referenced.
                flowData.id = "102803_ctg1_4288_-_ctg1_4288";
                model.updateFlow(flowData);
                cardList.setData(cards);
                view.setRefreshing(false);
            }

            @Override
            public void onError(Throwable e) {
                Log.d("Flow", "onError: " + e.getMessage());
                // The refresh indicator is stopped before the error view appears; the error view's
                // retry goes through reload to another network load.
                view.setRefreshing(false);
                view.showError();
            }
        });
    }
}
