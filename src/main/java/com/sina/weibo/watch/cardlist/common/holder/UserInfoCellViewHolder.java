/*
 * Binds a user info model's avatar, title and description to the view, applies the expanded style
 * through setExpanded and then reset, and runs the inherited action on a tap.
 */
package com.sina.weibo.watch.cardlist.common.holder;

import android.view.View;

import com.sina.weibo.watch.cardlist.CardListHost;
import com.sina.weibo.watch.cardlist.common.model.UserInfoCell;
import com.sina.weibo.watch.cardlist.common.view.UserInfoCellView;
import com.sina.weibo.watch.cardlist.core.holder.BaseCellViewHolder;
import com.sina.weibo.watch.cardlist.layout.Card;

public class UserInfoCellViewHolder extends BaseCellViewHolder<UserInfoCellView, UserInfoCell> {
    public UserInfoCellViewHolder(CardListHost host, UserInfoCellView view) {
        super(host, view);
    }

    @Override
    public void bind(int pos, Card card, UserInfoCell data) {
        super.bind(pos, card, data);

        cellView.setAvatar(cell.portrait);
        cellView.setTitle(cell.title);
        cellView.setDesc(cell.desc);

        // The flag is stored before reset reads it; with no checker the cell stays collapsed.
        cellView.setExpanded(checker != null && checker.isExpanded());
        cellView.reset();
    }

    @Override
    public void onCellClick(View view) {
        performAction();
    }
}
