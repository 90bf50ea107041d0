/*
 * Builds a new PhotoHolder from a GalleryItem, putting original into imageLoader, preview into
 * thumbLoader and meta into cache.
 */
package com.sina.weibo.watch.gallery.mapper;

import com.sina.weibo.watch.foundation.gallery.model.GalleryItem;
import com.sina.weibo.watch.gallery.photo.holder.PhotoHolder;

public final class ItemMapper {
    /**
     * A null item throws NullPointerException at the first field read.
     */
    public static PhotoHolder toPhotoItem(GalleryItem item) {
        PhotoHolder photoHolder = new PhotoHolder();
        photoHolder.imageLoader = item.original;
        photoHolder.thumbLoader = item.preview;
        photoHolder.cache = item.meta;
        return photoHolder;
    }
}
