/*
 * Binds a pictures model to its link view and opens a gallery of those pictures when the cell is
 * tapped. The expanded flag, read from checker when it is present, chooses between the link-text
 * form and the thumbnail form inside the view.
 */
package com.sina.weibo.watch.cardlist.common.holder;

import android.view.View;

import com.sina.weibo.watch.cardlist.CardListHost;
import com.sina.weibo.watch.cardlist.common.model.PicturesCell;
import com.sina.weibo.watch.cardlist.common.view.LinkCellView;
import com.sina.weibo.watch.cardlist.core.holder.BaseCellViewHolder;
import com.sina.weibo.watch.cardlist.layout.Card;
import com.sina.weibo.watch.foundation.gallery.GalleryLauncher;
import com.sina.weibo.watch.foundation.gallery.model.GalleryItem;

import java.util.ArrayList;

public class LinkCellViewHolder extends BaseCellViewHolder<LinkCellView, PicturesCell> {
    public LinkCellViewHolder(CardListHost host, LinkCellView view) {
        super(host, view);
        // Registers this holder as the cell view's own click listener.
        cellView.setOnClickListener(this);
    }

    @Override
    public void bind(int pos, Card card, PicturesCell data) {
        super.bind(pos, card, data);

        // With no checker the cell is treated as collapsed.
        boolean exp = checker != null && checker.isExpanded();
        cellView.bindData(exp, cell);
    }

    @Override
    public void onCellClick(View view) {
        openImageViewer();
    }

    private void openImageViewer() {
        // A fresh list is built from the model on every tap, then handed to a launcher built on
        // the host's activity.
        ArrayList<GalleryItem> list = cell.getImageItems();

        new GalleryLauncher(host.getActivity())
                .addItems(list)
                .startGallery();
    }
}
