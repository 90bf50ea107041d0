/*
 * Mediates between the detail model and view: pager start, swipe-to-refresh and error retry all
 * lead into loadData, which asks the model for a DetailResponse and maps the outcome onto view
 * states. The constructor also registers a card list controller in the context's resource helper
 * under CardListEngine. Success and error results are dropped once setDestroyed(true) has been
 * called.
 */
package com.sina.weibo.watch.feed.detail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;

import com.sina.weibo.watch.cardlist.CardListEngine;
import com.sina.weibo.watch.cardlist.common.DefaultCellFactory;
import com.sina.weibo.watch.cardlist.core.CardListBuilder;
import com.sina.weibo.watch.cardlist.core.CardListController;
import com.sina.weibo.watch.cardlist.layout.Card;
import com.sina.weibo.watch.feed.detail.util.DetailCards;
import com.sina.weibo.watch.feed.detail.model.DetailResponse;
import com.sina.weibo.watch.foundation.business.TaskCallback;

import java.util.List;

public class DetailPresenter implements
        SwipeRefreshLayout.OnRefreshListener,
        DetailContract.DetailPresenterContract {

    private DetailContract.DetailContractView view;

    private DetailContract.DetailModelContract model;

    /**
     * True until a load shows cards; while it is true, onStart shows the full-screen loading
     * state.
     */
    private boolean firstLoad = true;
    private boolean destroyed = false;

    public DetailPresenter(DetailContext detailContext, DetailViewImpl view) {
        this.view = view;

        model =
                new DetailModel(detailContext);

        // Registered under CardListEngine so code that looks up that type through this context's
        // resource helper gets this controller.
        CardListController client = new CardListBuilder()
                .init(detailContext).addFactory(DefaultCellFactory.getInstance())
                .build();
        detailContext.getResourceHelper().register(CardListEngine.class, client);
    }

    @Override
    public View onCreateView(@Nullable ViewGroup container) {
        View rootView = view.createView(container);
        // The listener is set after createView because the refresh layout exists only once the
        // view is inflated.
        view.setOnRefreshListener(this);
        return rootView;
    }

    @Override
    public void onPagerStart(Bundle args) {
        loadData();
    }

    public void setData(DetailResponse data) {
        model.setData(data);
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    @Override
    public void reload() {
        loadData();
    }

    public void setDestroyed(boolean destroyed) {
        this.destroyed = destroyed;
    }

    private void loadData() {
        model.loadData(new TaskCallback<DetailResponse>() {
            @Override
            public void onStart() {
                if (firstLoad) {
                    view.showLoading();
                }
            }

            @Override
            public void onSuccess(DetailResponse result) {
                showResult(result);
            }

            @Override
            public void onError(Throwable error) {
                if (destroyed) {
                    return;
                }

                // Stops the swipe indicator so an error shown during a pull-down refresh does not
                // leave it spinning.
                if (view.isRefreshing()) {
                    view.setRefreshing(false);
                }
                view.showError();
            }

            public void showResult(DetailResponse data) {
                if (destroyed) {
                    return;
                }

                // A null result and a result without cards both end in the empty state and stop
                // the refresh indicator.
                if (data == null) {
                    view.setRefreshing(false);
                    view.showEmpty();
                    return;
                }

                List<Card> cardList = DetailCards.extractCards(data);
                if (cardList == null || cardList.size() == 0) {
                    view.setRefreshing(false);
                    view.showEmpty();
                    return;
                }
                // hideLoading switches the progress frame to content before the cards are bound.
                view.hideLoading();
                view.showCards(cardList);
                // Cleared only here, so after an error or an empty result the next load still
                // shows the loading state.
                firstLoad = false;
                if (view.isRefreshing()) {
                    view.setRefreshing(false);
                }
            }
        });
    }
}
