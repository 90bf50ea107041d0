/*
 * Holds a single PhotoHolder for a photo page. getModel returns null until setModel is called, and
 * each later setModel replaces the earlier holder.
 */
package com.sina.weibo.watch.gallery.photo;

import com.sina.weibo.watch.gallery.photo.holder.PhotoHolder;

public class PhotoModelStoreImpl implements PhotoContract.PhotoModelStore {
    private PhotoHolder model;

    /**
     * Package-private, so only classes in this package, such as PhotoPresenter, can create one.
     */
    PhotoModelStoreImpl() {

    }

    @Override
    public void setModel(PhotoHolder model) {
        this.model = model;
    }

    @Override
    public PhotoHolder getModel() {
        return model;
    }
}
