/*
 * Android view layer for the flow: inflates the fragment_flow layout and forwards state changes to
 * a ProgressFrameLayout and a SwipeRefreshLayout. The error state picks its icon and texts by
 * network connectivity and wires a tap to the presenter's reload. onCreateView must run before the
 * other view methods, since the three view fields are only assigned there.
 */
package com.sina.weibo.watch.feed.flow;

import android.content.res.Resources;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sina.weibo.watch.feed.R;
import com.sina.weibo.watch.foundation.device2.NetworkUtil;
import com.sina.weibo.watch.widget.progress.ProgressFrameLayout;

public class FlowView implements FlowContract.FlowContractView {
    private FlowHost context;
    private SwipeRefreshLayout refreshLayout;
    private ProgressFrameLayout progressLayout;
    private RecyclerView recyclerView;
    private FlowContract.Presenter presenter;

    public FlowView(FlowHost context) {
        this.context = context;
    }

    public void setPresenter(FlowContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public View onCreateView(@Nullable ViewGroup parent) {
        // Inflated with attachToRoot false, so the parent only supplies layout params and the
        // caller adds the view.
        View view = LayoutInflater.from(context.getActivity()).inflate(R.layout.fragment_flow, parent, false);
        refreshLayout = view.findViewById(R.id.flow_refresh);
        progressLayout = view.findViewById(R.id.flow_container);
        recyclerView = view.findViewById(R.id.flow_recycler_view);

        return view;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        refreshLayout.setRefreshing(refreshing);
    }

    @Override
    public void showLoading() {
        progressLayout.showLoading();
    }

    @Override
    public void showEmpty() {
        progressLayout.showEmpty(0, null, null);
    }

    @Override
    public void showContent() {
        progressLayout.showContent();
    }

    @Override
    public void showError() {
        Resources resources = context.getActivity().getResources();
        int iconRes;
        String title;
        String content;
        // Connectivity is checked when the error is shown: when connected, the load-failure texts
        // are used, otherwise the no-network texts.
        if (NetworkUtil.isNetworkConnected(context.getActivity())) {
            iconRes = R.drawable.error_load_fail;
            title = resources.getString(R.string.error_load_fail_title);
            content = resources.getString(R.string.error_load_fail_content);
        } else {
            iconRes = R.drawable.error_no_network;
            title = resources.getString(R.string.error_no_network_title);
            content = resources.getString(R.string.error_no_network_content);
        }

        progressLayout.showError(iconRes, title,
                content, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Needs setPresenter to have run before the error view is tapped.
                        presenter.reload();
                    }
                });
    }

    @Override
    public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        refreshLayout.setOnRefreshListener(listener);
    }
}
