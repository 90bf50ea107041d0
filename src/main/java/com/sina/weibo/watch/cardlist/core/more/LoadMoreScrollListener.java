/*
 * Asks for more data when the list is close to its end, checking only when the scroll state
 * changes.
 */
package com.sina.weibo.watch.cardlist.core.more;

import android.support.v7.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;

public class LoadMoreScrollListener extends RecyclerView.OnScrollListener{

    private int totalCount;

    private int lastVisibleIndex;

    private LoadMoreListener loadMoreListener;

    private VirtualLayoutManager layoutManager;



    public LoadMoreScrollListener(VirtualLayoutManager layoutManager, LoadMoreListener listener) {
        this.layoutManager = layoutManager;
        this.loadMoreListener = listener;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (layoutManager == null) {
            return;
        }

        totalCount = layoutManager.getItemCount();
        lastVisibleIndex = layoutManager.findLastCompletelyVisibleItemPosition();

        // Fires when at most 20 items lie beyond the last fully visible one: with 50 items, index
        // 30 gives 50 <= 50 and fires, while index 29 gives 50 <= 49 and does not. Every state
        // change re-checks, so the listener can be called more than once per gesture.
        if (totalCount <= lastVisibleIndex + 20 && loadMoreListener != null) {
            loadMoreListener.onLoadMore();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }
}
