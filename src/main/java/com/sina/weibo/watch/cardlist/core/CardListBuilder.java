/*
 * Fluent setup for a card list. init must come first, because it creates the CardContext and
 * CardCellFactory that every other method uses. Factories added here go to that cell factory, and
 * the load and more callbacks go into the context's service locator, where the built
 * CardListController later resolves them. Calling init again starts over with a new context and
 * factory.
 */
package com.sina.weibo.watch.cardlist.core;

import android.util.Log;

import com.sina.weibo.watch.cardlist.CardListHost;
import com.sina.weibo.watch.cardlist.CardTypeFactory;
import com.sina.weibo.watch.cardlist.CellFactory;
import com.sina.weibo.watch.cardlist.core.check.Checkable;
import com.sina.weibo.watch.cardlist.core.more.DataCallback;
import com.sina.weibo.watch.foundation.context.ActivityContext;

/**
 * 构建器，用于构建不同的列表页.
 *
 */
public final class CardListBuilder {

    private CardListHost context;
    private CellFactory factory;

    public CardListBuilder init(ActivityContext host) {
        Log.d("CardList", "initContext: ");
        context = new CardContext(host);
        factory = new CardCellFactory(context);
        return this;
    }

    public CardListBuilder addFactory(CardTypeFactory factory) {
        this.factory.addFactory(factory);
        return this;
    }

    public CardListBuilder setLoadListener(DataCallback callback) {
        context.getServices().register(DataCallback.class, callback);
        return this;
    }

    public CardListBuilder setMoreCallback(Checkable callback) {
        context.getServices().register(Checkable.class, callback);
        return this;
    }

    public CardListController build() {
        return new CardListController(context, factory);
    }
}
