/*
 * Declares the three roles of one gallery photo page: a presenter built on
 * GalleryContract.GalleryItemPresenter, a view that inflates, shows loading and binds a MediaInfo
 * image, and a store holding the page's PhotoHolder.
 */
package com.sina.weibo.watch.gallery.photo;

import android.view.View;
import android.view.ViewGroup;

import com.sina.weibo.watch.foundation.gallery.model.MediaInfo;
import com.sina.weibo.watch.gallery.GalleryContract;
import com.sina.weibo.watch.gallery.photo.holder.PhotoHolder;

public interface PhotoContract {
    interface Presenter extends GalleryContract.GalleryItemPresenter {

    }

    interface PhotoView {
        View createView(ViewGroup container);
        void showLoading();
        /**
         * PhotoViewImpl loads the image from the MediaInfo's URL at its width and height.
         */
        void bindImage(MediaInfo mediaInfo);
    }

    interface PhotoModelStore {
        void setModel(PhotoHolder holder);
        PhotoHolder getModel();
    }
}
