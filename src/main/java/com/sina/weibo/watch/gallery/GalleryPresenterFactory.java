/*
 * Singleton, created on the first getInstance call through the holder class, that builds a page
 * presenter for a gallery item. Every item gets a photo stack: a fragment delegate on the host
 * activity, a PhotoViewImpl, and a PhotoPresenter linked to that view, with the item mapped to a
 * photo model.
 */
package com.sina.weibo.watch.gallery;

import com.sina.weibo.watch.foundation.context.ContextDelegate;
import com.sina.weibo.watch.foundation.gallery.model.GalleryItem;
import com.sina.weibo.watch.gallery.mapper.ItemMapper;
import com.sina.weibo.watch.gallery.photo.PhotoFragmentDelegate;
import com.sina.weibo.watch.gallery.photo.PhotoPresenter;
import com.sina.weibo.watch.gallery.photo.PhotoViewImpl;

public final class GalleryPresenterFactory {

    private GalleryPresenterFactory() {
    }

    public static final GalleryPresenterFactory getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public GalleryContract.GalleryItemPresenter createPresenter(ContextDelegate delegate, GalleryItem item) {

        PhotoFragmentDelegate photoFragmentDelegate = new PhotoFragmentDelegate(delegate.getHost());
        PhotoViewImpl view = new PhotoViewImpl(photoFragmentDelegate);
        PhotoPresenter presenter = new PhotoPresenter(view);
        // View and presenter refer to each other, so the link is set once both exist.
        view.setPresenter(presenter);
        presenter.setModel(ItemMapper.toPhotoItem(item));
        return presenter;
    }

    private static class SingletonHolder {
        private static final GalleryPresenterFactory INSTANCE = new GalleryPresenterFactory();
    }
}
