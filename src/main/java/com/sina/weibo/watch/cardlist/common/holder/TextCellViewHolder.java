/*
 * Binds a text model's content to the text view, applies the expanded style when checker says so,
 * and runs the inherited action on a tap.
 */
package com.sina.weibo.watch.cardlist.common.holder;

import android.view.View;

import com.sina.weibo.watch.cardlist.CardListHost;
import com.sina.weibo.watch.cardlist.common.model.TextCell;
import com.sina.weibo.watch.cardlist.common.view.TextCellView;
import com.sina.weibo.watch.cardlist.core.holder.BaseCellViewHolder;
import com.sina.weibo.watch.cardlist.layout.Card;
import com.sina.weibo.watch.foundation.item.model.TextItem;

public class TextCellViewHolder extends BaseCellViewHolder<TextCellView, TextCell> {
    public TextCellViewHolder(CardListHost host, TextCellView view) {
        super(host, view);
    }

    @Override
    public void bind(int pos, Card card, TextCell data) {
        super.bind(pos, card, data);

        // A new TextItem wraps the raw content string on every bind.
        TextItem textItem = new TextItem();
        textItem.text = cell.content;
        cellView.setContent(textItem);
        // setExpanded must come before reset, which reads the flag; without a checker the cell
        // counts as collapsed.
        cellView.setExpanded(checker != null && checker.isExpanded());
        cellView.reset();
    }

    @Override
    public void onCellClick(View view) {
        performAction();
    }
}
