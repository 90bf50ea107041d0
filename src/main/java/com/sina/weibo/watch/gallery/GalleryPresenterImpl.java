/*
 * Presenter of the gallery screen: it builds the pager view, gives it an adapter of per-item page
 * fragments, fills that adapter from the GalleryData model when the pager starts, and keeps the
 * "current/total" indicator in step with page changes. onCreateView must run before onPagerStart,
 * which uses the adapter it creates.
 */
package com.sina.weibo.watch.gallery;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.sina.weibo.watch.foundation.gallery.model.GalleryItem;
import com.sina.weibo.watch.gallery.model.GalleryData;

import java.util.ArrayList;

public class GalleryPresenterImpl implements GalleryContract.GalleryPresenter {

    private GalleryContext context;
    private GalleryContract.GalleryView view;
    private GalleryContract.GalleryModel model;
    private GalleryPagerAdapter pagerAdapter;

    public GalleryPresenterImpl(GalleryContext context, GalleryViewImpl view) {
        this.context = context;
        this.view = view;

        // The model exists from construction, so setModel may be called before any view is built.
        model = new GalleryModelImpl();
    }

    @Override
    public View onCreateView(@Nullable ViewGroup container) {
        View root = view.createView(container);
        // The cast throws if the host activity is not a FragmentActivity. The pages belong to the
        // gallery fragment, so they are saved, restored and dropped with it.
        FragmentManager fm = ((FragmentActivity) context.getActivity()).getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container).getChildFragmentManager();
        pagerAdapter = new GalleryPagerAdapter(context, fm);
        view.setAdapter(pagerAdapter);

        // Each page selection refreshes the indicator from the pager's new current item.
        view.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                updateIndicator();
            }
        });
        return root;
    }

    @Override
    public void onPagerStart(Bundle savedInstanceState) {
        GalleryData model = this.model.getData();
        // With no data the adapter stays empty and the indicator is left unset.
        if (model == null) {
            return;
        }
        pagerAdapter.setItems(model.items);
        pagerAdapter.notifyDataSetChanged();

        updateIndicator();
    }

    public void setModel(GalleryData model) {
        this.model.setData(model);
    }

    private void updateIndicator() {
        ArrayList<GalleryItem> items = model.getData().items;
        int sum = items.size();
        // The pager index is zero-based, so item 0 of 5 items gives "1/5".
        int index = view.getCurrentItem() + 1;
        view.setIndicatorText(index + "/" + sum);
    }
}
