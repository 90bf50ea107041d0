/*
 * Holder for SimpleCellView with an empty model; binding only stores what the base class keeps.
 */
package com.sina.weibo.watch.cardlist.core.holder;

import android.view.View;

import com.sina.weibo.watch.cardlist.CardListHost;
import com.sina.weibo.watch.cardlist.layout.Card;
import com.sina.weibo.watch.cardlist.core.model.EmptyCardModel;
import com.sina.weibo.watch.cardlist.core.view.SimpleCellView;

public class SimpleCellViewHolder extends BaseCellViewHolder<SimpleCellView, EmptyCardModel> {

    public SimpleCellViewHolder(CardListHost host, SimpleCellView cellView) {
        super(host, cellView);
    }

    @Override
    public void bind(int position, Card card, EmptyCardModel cell) {
        super.bind(position, card, cell);
    }

    @Override
    public void onCellClick(View v) {

    }

}
