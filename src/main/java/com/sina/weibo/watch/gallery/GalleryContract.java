/*
 * Gallery MVP interfaces: the model holds one GalleryData, the view wraps a pager with a text
 * indicator, the presenter takes the gallery fragment's pager callbacks, and each page gets its
 * own item presenter with pager life-cycle calls.
 */
package com.sina.weibo.watch.gallery;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.sina.weibo.watch.foundation.business.BaseLifeCycleContract;
import com.sina.weibo.watch.foundation.business.FragmentCallbacks;

public interface GalleryContract {

    interface GalleryModel {

        void setData(com.sina.weibo.watch.gallery.model.GalleryData model);

        com.sina.weibo.watch.gallery.model.GalleryData getData();
    }

    interface GalleryView {

        View createView(ViewGroup container);

        void setAdapter(PagerAdapter adapter);

        void setIndicatorText(String text);

        void addOnPageChangeListener(@NonNull ViewPager.OnPageChangeListener listener);

        /**
         * Zero-based; the presenter adds one before showing it.
         */
        int getCurrentItem();
    }

    interface GalleryPresenter extends FragmentCallbacks.PagerCallback {
    }

    interface GalleryItemPresenter extends BaseLifeCycleContract.LifeCycleInPagerPresenter {
    }
}
