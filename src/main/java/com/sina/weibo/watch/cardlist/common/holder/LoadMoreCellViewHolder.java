/*
 * Shows the paging footer cell. Bind picks the text that matches the model's state code and hands
 * both the code and the text to the view. The view's retry callback calls the engine's onLoadMore.
 * Codes 0, 1, 2 and 4 take their text from the model; any other code, such as 3, passes null text.
 */
package com.sina.weibo.watch.cardlist.common.holder;

import android.view.View;

import com.sina.weibo.watch.cardlist.CardListEngine;
import com.sina.weibo.watch.cardlist.CardListHost;
import com.sina.weibo.watch.cardlist.common.model.ActionBean;
import com.sina.weibo.watch.cardlist.common.view.LoadMoreCellView;
import com.sina.weibo.watch.cardlist.core.holder.BaseCellViewHolder;
import com.sina.weibo.watch.cardlist.layout.Card;

public class LoadMoreCellViewHolder extends BaseCellViewHolder<LoadMoreCellView, ActionBean> implements LoadMoreCellView.OnRetryListener {
    public LoadMoreCellViewHolder(CardListHost host, LoadMoreCellView view) {
        super(host, view);
        // The view calls onRetry only when it is tapped while in the error state.
        cellView.setOnRetryListener(this);
    }

    @Override
    public void bind(int pos, Card card, ActionBean data) {
        super.bind(pos, card, data);

        String text = null;
        switch (cell.state) {
            // load more
            case 0: {
                text = cell.pendText;
            }
            break;

            // loading
            case 1: {
                text = cell.loadingText;
            }
            break;

            // no more
            case 2: {
                text = cell.noMoreText;
            }
            break;

            // error
            case 4: {
                text = cell.errorText;
            }
            break;
        }

        // A null or empty text makes the view fall back to its built-in label for that state.
        cellView.updateState(cell.state, text);
    }

    @Override
    public void onCellClick(View view) {
        // The holder's click listener replaces the view's own, so the tap is handed to the view.
        cellView.onClick(view);
    }

    @Override
    public void onRetry() {
        // The retry is dropped when no engine is available.
        CardListEngine engine = getListHost();
        if (engine != null) {
            engine.onLoadMore();
        }
    }
}
