/*
 * Binds the follow and like buttons of an operation model to their views and runs the inherited
 * action on a tap.
 */
package com.sina.weibo.watch.cardlist.common.holder;

import android.view.View;

import com.sina.weibo.watch.cardlist.CardListHost;
import com.sina.weibo.watch.cardlist.common.model.OperationCell;
import com.sina.weibo.watch.cardlist.common.view.OperationCellView;
import com.sina.weibo.watch.cardlist.core.holder.BaseCellViewHolder;
import com.sina.weibo.watch.cardlist.layout.Card;

public class OperationCellViewHolder extends BaseCellViewHolder<OperationCellView, OperationCell> {
    public OperationCellViewHolder(CardListHost host, OperationCellView view) {
        super(host, view);
    }

    @Override
    public void bind(int pos, Card card, OperationCell data) {
        super.bind(pos, card, data);
        // Each button is bound on its own from its own model field.
        cellView.setFollow(cell.follow);
        cellView.setLike(cell.like);
    }

    @Override
    public void onCellClick(View view) {
        // performAction is inherited from the base holder, which handles the action itself.
        performAction();
    }
}
