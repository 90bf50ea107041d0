/*
 * State-saving pager adapter over its own copy of the gallery items, building one page fragment
 * per position, each with a presenter from GalleryPresenterFactory.
 */
package com.sina.weibo.watch.gallery;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.sina.weibo.watch.foundation.business.MVPInPagerFragment;
import com.sina.weibo.watch.foundation.context.ContextDelegate;
import com.sina.weibo.watch.foundation.gallery.model.GalleryItem;

import java.util.ArrayList;
import java.util.List;

public class GalleryPagerAdapter extends FragmentStatePagerAdapter {

    private ContextDelegate host;
    private List<GalleryItem> items = new ArrayList<>();

    public GalleryPagerAdapter(ContextDelegate host, FragmentManager fm) {
        super(fm);
        this.host = host;
    }

    public void setItems(List<GalleryItem> items) {
        // The list is replaced, never shared; null leaves it empty, and the caller must call
        // notifyDataSetChanged for the pager to see the change.
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
    }

    @Override
    public Fragment getItem(int position) {
        // A fresh presenter per call; position stays below getCount, so items.get stays in range.
        GalleryContract.GalleryItemPresenter presenter = GalleryPresenterFactory.getInstance().createPresenter(host, items.get(position));
        presenter.setPosition(position);
        MVPInPagerFragment fragment = new MVPInPagerFragment();
        fragment.setPresenter(presenter);
        return fragment;
    }

    @Override
    public int getCount() {
        return items.size();
    }
}
