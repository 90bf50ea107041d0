/*
 * Renders a detail item into fixed views rather than a list. createView inflates the layout and
 * caches its views, and the progress frame switches between loading, empty, error and content.
 * showCards binds cells of the first card onto the avatar, title, description, text and image
 * views. Refresh calls pass straight to the SwipeRefreshLayout, and the error state's retry click
 * goes back to the presenter.
 */
package com.sina.weibo.watch.feed.detail;

import android.content.res.Resources;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sina.weibo.watch.cardlist.common.ClickGuard;
import com.sina.weibo.watch.cardlist.common.model.PicturesCell;
import com.sina.weibo.watch.cardlist.common.model.TextCell;
import com.sina.weibo.watch.cardlist.common.model.UserInfoCell;
import com.sina.weibo.watch.cardlist.common.view.LinkCellView;
import com.sina.weibo.watch.cardlist.core.model.CardModel;
import com.sina.weibo.watch.cardlist.layout.Card;
import com.sina.weibo.watch.feed.R;
import com.sina.weibo.watch.foundation.device2.DensityUtil;
import com.sina.weibo.watch.foundation.device2.NetworkUtil;
import com.sina.weibo.watch.foundation.gallery.GalleryLauncher;
import com.sina.weibo.watch.foundation.gallery.model.GalleryItem;
import com.sina.weibo.watch.foundation.item.ItemBinder;
import com.sina.weibo.watch.foundation.item.view.AvatarItemView;
import com.sina.weibo.watch.foundation.item.view.TextItemView;
import com.sina.weibo.watch.widget.progress.ProgressFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class DetailViewImpl implements DetailContract.DetailContractView {
    /**
     * Set by the activity after construction; it must be set before an error view is clicked,
     * since retry calls it.
     */
    private DetailContract.DetailPresenterContract presenter;
    private DetailContext detailContext;

    private SwipeRefreshLayout refreshLayout;
    private ProgressFrameLayout progressFrame;

    private AvatarItemView avatarView;
    private TextItemView titleView;
    private TextItemView descView;
    private TextView contentView;
    private LinkCellView imageView;

    public DetailViewImpl(DetailContext detailContext) {
        this.detailContext = detailContext;
    }

    public void setPresenter(DetailContract.DetailPresenterContract presenter) {
        this.presenter = presenter;
    }

    @Override
    public View createView(ViewGroup container) {
        // Must run before the show and refresh methods, because they use the views cached here.
        View rootView = LayoutInflater.from(detailContext.getActivity()).inflate(R.layout
                .new_fragment_detail, container, false);

        refreshLayout = rootView.findViewById(R.id.detail_refresh);

        progressFrame = (ProgressFrameLayout) rootView.findViewById(R.id.detail_container);

        imageView = rootView.findViewById(R.id.image_view);
        avatarView = rootView.findViewById(R.id.avatar);
        titleView = rootView.findViewById(R.id.title);
        descView = rootView.findViewById(R.id.desc);
        contentView = rootView.findViewById(R.id.content);


        return rootView;
    }

    @Override
    public void showLoading() {
        progressFrame.showLoading();
    }

    @Override
    public void showEmpty() {
        Resources res = detailContext.getActivity().getResources();
        int icon = R.drawable.empty;
        // The empty state passes no title, only the icon and a message.
        String title = null;
        String content = res.getString(R.string.empty_content);
        progressFrame.showEmpty(icon, title, content);
    }

    @Override
    public void hideLoading() {
        progressFrame.showContent();
    }

    @Override
    public void showError() {
        String title;
        String content;
        int icon;
        Resources res = detailContext.getActivity().getResources();

        // Chooses the load-failure or no-network icon and texts from connectivity at the moment
        // the error is shown.
        if (NetworkUtil.isNetworkConnected(detailContext.getActivity())) {
            icon = R.drawable.error_load_fail;
            title = res.getString(R.string
                    .error_load_fail_title);
            content = res.getString(R.string
                    .error_load_fail_content);
        } else {
            icon = R.drawable.error_no_network;
            title = res.getString(R.string
                    .error_no_network_title);
            content = res.getString(R.string
                    .error_no_network_content);
        }

        progressFrame.showError(
                icon,
                title,
                content,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Retry goes through the presenter so it follows the same loadData path as
                        // a refresh.
                        presenter.reload();
                    }
                });
    }

    @Override
    public boolean isRefreshing() {
        return refreshLayout.isRefreshing();
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        refreshLayout.setRefreshing(refreshing);
    }


    @Override
    public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        refreshLayout.setOnRefreshListener(listener);
    }

    @Override
    public void showCards(List<Card> cardList) {
        // Only the first card is used; an empty list or a first card without cells leaves the
        // views unchanged.
        if (cardList == null || cardList.size() <= 0) {
            return;
        }

        Card card = cardList.get(0);
        final List<CardModel> cells = card.getCells();
        if (cells == null || cells.size() <= 0) {
            return;
        }

        // Null cells and cells of other view types are skipped; a later cell of the same type
        // overwrites what an earlier one bound.
        for(CardModel cell : cells) {
            if (cell == null) {
                continue;
            }

            // view types: 3 user info, 1 text, 5 pictures
            if (3 == cell.getViewType()) {
                UserInfoCell userInfoCell = (UserInfoCell) cell;
                ItemBinder.bind(userInfoCell.portrait, avatarView);
                ItemBinder.bind(userInfoCell.title, titleView);
                ItemBinder.bind(userInfoCell.desc, descView);
            } else if (1 == cell.getViewType()) {
                // The text and image views are made visible here but are not hidden again in this
                // method, so they keep earlier content if a later result lacks those cells.
                contentView.setVisibility(View.VISIBLE);
                contentView.setText(((TextCell) cell).content);
                // Adds 7dp of extra spacing between lines, converted to pixels, with a line-height
                // multiplier of 1.
                contentView.setLineSpacing(DensityUtil.dpToPx(7.0F), 1.0F);
            } else if (5 == cell.getViewType()) {
                final PicturesCell picturesCell = (PicturesCell) cell;
                // Counts pictures only when the list is non-empty and its first entry is non-null:
                // [a, b, c] gives 3, while [null, b] or an empty list gives 0 and nothing is
                // shown.
                int size = picturesCell.picInfos != null
                        && !picturesCell.picInfos.isEmpty()
                        && picturesCell.picInfos.get(0) != null
                        ? picturesCell.picInfos.size() : 0;
                if (size > 0) {
                    imageView.setVisibility(View.VISIBLE);
                    imageView.bindData(false, picturesCell);
                    // setOnClickListener replaces the previous listener, so a tap opens the most
                    // recently bound PicturesCell.
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Ignores rapid repeat taps so the gallery is not launched twice.
                            if (ClickGuard.isDoubleClick()) {
                                return;
                            }
                            // The gallery shows this cell's image items, launched from the
                            // activity.
                            ArrayList<GalleryItem> items = picturesCell.getImageItems();
                            new GalleryLauncher(detailContext.getActivity())
                                    .addItems(items)
                                    .startGallery();
                        }
                    });
                }
            }
        }
    }
}
