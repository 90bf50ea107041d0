/*
 * Plain holder with three public fields, one GalleryMeta and two MediaInfo, and no behaviour.
 */
package com.sina.weibo.watch.gallery.photo.holder;

import com.sina.weibo.watch.foundation.gallery.model.GalleryMeta;
import com.sina.weibo.watch.foundation.gallery.model.MediaInfo;

public final class PhotoHolder {

    public GalleryMeta cache;

    public MediaInfo imageLoader;

    public MediaInfo thumbLoader;
}
