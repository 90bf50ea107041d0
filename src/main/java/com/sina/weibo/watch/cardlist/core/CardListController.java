/*
 * Drives one card list: it owns the layout manager, the adapter, a card parser and a load-more
 * helper. It also serves as host and service locator by forwarding to the CardListHost it was
 * built with. attachRecyclerView wires these into a RecyclerView and must run before any call that
 * touches the adapter. When the helper signals the end of the list, onLoadMore checks that the
 * last cell is an ActionBean allowed to load, records its position and calls the registered
 * DataCallback. The caller then reports progress through setMoreState, which redraws that footer.
 */
package com.sina.weibo.watch.cardlist.core;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.extend.InnerRecycledViewPool;
import com.sina.weibo.watch.cardlist.CardListEngine;
import com.sina.weibo.watch.cardlist.CardListHost;
import com.sina.weibo.watch.cardlist.CellFactory;
import com.sina.weibo.watch.cardlist.layout.Card;
import com.sina.weibo.watch.cardlist.common.model.ActionBean;
import com.sina.weibo.watch.cardlist.core.model.CardModel;
import com.sina.weibo.watch.cardlist.core.adapter.CardListAdapter;
import com.sina.weibo.watch.cardlist.core.more.DataCallback;
import com.sina.weibo.watch.cardlist.core.more.LoadMoreHelper;
import com.sina.weibo.watch.cardlist.core.more.LoadMoreListener;
import com.sina.weibo.watch.cardlist.parser.DefaultCardParser;
import com.sina.weibo.watch.foundation.context.ActivityContext;
import com.sina.weibo.watch.foundation.locator.ServiceLocator;

import java.util.List;

public class CardListController implements CardListHost, CardListEngine, LoadMoreListener, ServiceLocator {

    private CardListHost host;
    private CellFactory mFactory;
    private RecyclerView mRecyclerView;
    private VirtualLayoutManager layoutManager;
    private CardListAdapter adapter;
    private DefaultCardParser parser;
    private LoadMoreHelper moreHelper;

    public CardListController(CardListHost host, CellFactory factory) {
        this.host = host;
        this.mFactory = factory;
        parser = new DefaultCardParser(mFactory);
        layoutManager = new VirtualLayoutManager(this.host.getActivity());
        moreHelper = new LoadMoreHelper();
        moreHelper.setLoadMoreListener(this);
    }

    /**
     * Must be called before setData, appendData, getCardCount or setMoreState, because the adapter
     * is null until the first attach.
     */
    public void attachRecyclerView(RecyclerView recyclerView) {
        // The layout manager is shared across attachments, and a RecyclerView rejects a layout
        // manager that is still attached elsewhere, so the previous view is detached first.
        if (mRecyclerView != null) {
            mRecyclerView.setAdapter(null);
            mRecyclerView.setLayoutManager(null);
        }
        this.mRecyclerView = recyclerView;
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setRecycledViewPool(new InnerRecycledViewPool(mRecyclerView.getRecycledViewPool()));
        // The adapter is created only once and then reused, so cards already set stay in place
        // when a new RecyclerView is attached.
        if (adapter == null) {
            adapter = new CardListAdapter(this, mFactory, layoutManager);
        }
        moreHelper.attachToRecyclerView(mRecyclerView);
        mRecyclerView.setAdapter(adapter);

    }

    public void setData(List<Card> cards) {
        adapter.setCards(cards);
    }

    @Override
    public void onLoadMore() {
        if (adapter == null) {
            return;
        }
        int size = adapter.getItemCount();
        if (size == 0) {
            return;
        }
        int position = size - 1;
        CardModel model = adapter.getCard(position);
        if (model == null || !(model instanceof ActionBean)) {
            return;
        }
        final ActionBean more = (ActionBean) model;
        // States 1, 2 and 3 block a new request. Setting state 1 before the callback below makes
        // repeated end-of-list events return here while a load is running.
        if (more.state == 1 || more.state == 2 || more.state == 3) {
            return;
        }
        // Remembers the footer position so refreshFooter can redraw just that item.
        moreHelper.setState(position);
        moreHelper.setData(more);
        DataCallback callback = resolve(DataCallback.class);
        if (callback != null) {
            setMoreState(1);
            callback.onLoadMore(more);
        }
    }

    public void setMoreState(int state) {

        ActionBean more = moreHelper.getData();
        if (more == null) {
            return;
        }
        // If appended cards have pushed the remembered bean off the end of the list, its state is
        // forced to 3 whatever value was requested.
        if (state != 3 && adapter.getCard(adapter.getItemCount() - 1) != more) {
            state = 3;
        }
        more.state = state;
        refreshFooter();

    }


    public void refreshFooter() {

        int position = moreHelper.getState();
        // A remembered position of -1 redraws the whole list instead of one item.
        if (position == -1) {
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyItemChanged(position);
        }

    }

    public void appendData(List<Card> cards) {
        adapter.appendCards(cards);
    }

    public int getCardCount() {
        return adapter.getCardCount();
    }

    @Override
    public Activity getActivity() {
        return host.getActivity();
    }

    @Override
    public ActivityContext getHost() {
        return host.getHost();
    }

    @Override
    public ServiceLocator getServices() {
        return host.getServices();
    }

    @Override
    public List<Card> parseCards(String data) {
        return parser.parseCards(data);
    }

    @Override
    public <T> void register(Class<T> clz, T obj) {
        host.getServices().register(clz, obj);
    }

    @Override
    public <T> T resolve(Class<T> clz) {
        return host.getServices().resolve(clz);
    }
}
