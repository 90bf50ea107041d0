/*
 * Holds the single GalleryData set by the presenter; getData returns null until setData runs.
 */
package com.sina.weibo.watch.gallery;

import com.sina.weibo.watch.gallery.model.GalleryData;

public class GalleryModelImpl implements GalleryContract.GalleryModel {

    private GalleryData model;

    @Override
    public void setData(GalleryData model) {
        this.model = model;
    }

    @Override
    public GalleryData getData() {
        return model;
    }
}
