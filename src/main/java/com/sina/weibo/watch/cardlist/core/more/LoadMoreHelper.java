/*
 * Wires a load-more scroll listener onto a RecyclerView and keeps a state code and an ActionBean
 * for the caller to read back; neither value is read here. Attaching works only with a
 * VirtualLayoutManager and otherwise does nothing.
 */
package com.sina.weibo.watch.cardlist.core.more;

import android.support.v7.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.sina.weibo.watch.cardlist.common.model.ActionBean;

public class LoadMoreHelper {

    private LoadMoreListener loadMoreListener;

    private ActionBean data;

    private int state;

    private LoadMoreScrollListener scrollListener;

    public void setLoadMoreListener(LoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    public void attachToRecyclerView(RecyclerView listView) {

        RecyclerView.LayoutManager layoutManager = listView.getLayoutManager();
        if (!(layoutManager instanceof VirtualLayoutManager)) {
            return;
        }

        VirtualLayoutManager manager = (VirtualLayoutManager) layoutManager;

        // The scroll listener is built once and keeps the listener it got then, so
        // setLoadMoreListener must come before the first attach.
        if (scrollListener == null) {
            scrollListener = new LoadMoreScrollListener(manager, loadMoreListener);
        }

        // Removing first means repeated attaches leave a single registration instead of
        // duplicates.
        listView.removeOnScrollListener(scrollListener);
        listView.addOnScrollListener(scrollListener);
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public void setData(ActionBean bean) {
        this.data = bean;
    }

    public ActionBean getData() {
        return data;
    }

}
