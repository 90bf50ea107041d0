/*
 * Activity for the detail screen: it parses the launch intent's URI into a DetailResponse, builds
 * the shared context, the view and the presenter, and hosts a DetailFragment whose callback is the
 * presenter, so the fragment's lifecycle drives loading.
 */
package com.sina.weibo.watch.feed.detail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;

import com.sina.weibo.watch.feed.R;
import com.sina.weibo.watch.feed.detail.model.DetailResponse;
import com.sina.weibo.watch.feed.detail.parser.DetailUriParser;
import com.sina.weibo.watch.foundation.base.AbstractActivity;
import com.sina.weibo.watch.foundation.device2.FragmentHelper;

public class DetailActivity extends AbstractActivity {

    private DetailPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DetailResponse request = DetailUriParser.parseUri(
                getIntent().getData());
        DetailContext context = new DetailContext(this);
        DetailViewImpl view = new DetailViewImpl(context);
        presenter = new DetailPresenter(context, view);
        presenter.setData(request);
        view.setPresenter(presenter);

        // A new fragment is created on every onCreate so its callback points at this activity's
        // presenter.
        DetailFragment fragment = new DetailFragment();
        fragment.setCallback(presenter);
        if (savedInstanceState == null) {
            FragmentHelper.add(getSupportFragmentManager(), fragment,
                    R.id.detail_fragment_container);
        } else {
            // After recreation, replace swaps out the fragment the manager restored instead of
            // adding a second one over it.
            FragmentHelper.replace(getSupportFragmentManager(), fragment,
                    R.id.detail_fragment_container);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // The presenter's result callbacks check this flag, so a load that finishes after
            // destruction does not touch the views.
            presenter.setDestroyed(true);
        }
    }

    @Override
    protected void onLeftClick() {

    }

    @Override
    protected void onRightClick() {

    }

    @Override
    protected View createContentView() {
        // The detail layout supplies its own content, so the base toolbar is hidden.
        toolBar.setVisibility(View.GONE);
        return LayoutInflater.from(this).inflate(R.layout.activity_detail, null);
    }
}
