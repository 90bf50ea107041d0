/*
 * Base RecyclerView holder linking a cell view to its host, the enclosing Card and the cell model,
 * and turning clicks into actions. The constructor resolves a Checkable once from the host's
 * service locator. bind must run before a click or performAction, since both read the stored card
 * and cell. Clicks pass a double-click guard before reaching the subclass hook, and performAction
 * runs the chosen action against host.getHost().
 */
package com.sina.weibo.watch.cardlist.core.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sina.weibo.watch.cardlist.CardListEngine;
import com.sina.weibo.watch.cardlist.CardListHost;
import com.sina.weibo.watch.cardlist.layout.Card;
import com.sina.weibo.watch.cardlist.common.ClickGuard;
import com.sina.weibo.watch.cardlist.core.check.Checkable;
import com.sina.weibo.watch.cardlist.core.model.CardModel;
import com.sina.weibo.watch.cardlist.core.view.BaseCellView;
import com.sina.weibo.watch.foundation.operation.action.Action;
import com.sina.weibo.watch.foundation.locator.ServiceLocator;

public abstract class BaseCellViewHolder<V extends BaseCellView, M extends CardModel> extends RecyclerView.ViewHolder implements View.OnClickListener {

    protected M cell;

    protected V cellView;

    protected CardListHost host;

    protected ServiceLocator serviceContainer;

    protected Checkable checker;

    /**
     * 当前视图所在位置
     */
    protected int mPosition;

    protected Card card;

    public BaseCellViewHolder(CardListHost host, BaseCellView cellView) {
        super(cellView);

        this.host = host;
        // Unchecked cast: a view that is not a V fails only where a subclass uses it as V.
        this.cellView = (V) cellView;

        serviceContainer = this.host.getServices();
        checker = serviceContainer.resolve(Checkable.class);
    }

    public void bind(int position, Card card, M cell) {
        this.mPosition = position;
        this.card = card;
        this.cell = cell;

        // Set on each bind, so a recycled view routes its clicks to this holder.
        this.cellView.setOnClickListener(this);
    }

    public CardListEngine getListHost() {
        if (host instanceof CardListEngine) {
            return (CardListEngine) host;
        }
        return null;
    }

    @Override
    public void onClick(View v) {
        if (ClickGuard.isDoubleClick()) {
            return;
        }
        onCellClick(v);
    }

    public abstract void onCellClick(View v);

    public void performAction() {

        if (cell == null) {
            return;
        }

        Action action;

        /**
         * 如果 cell 没有action 则用 card 的action
         */
        if (cell.action == null) {
            // card is only read on this branch, so bind must have stored a non-null card when the
            // cell has no action.
            action = card.action;
        } else {
            action = cell.action;
        }

        executeOperation(action);
    }

    public void executeOperation(Action action) {
        if (action == null) {
            return;
        }

        action.execute(host.getHost());
    }
}
