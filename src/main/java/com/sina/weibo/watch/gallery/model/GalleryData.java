/*
 * Mutable value used to open the gallery. Nothing here checks that index is a valid position
 * within items, or that items is non-null.
 */
package com.sina.weibo.watch.gallery.model;

import com.sina.weibo.watch.foundation.gallery.model.GalleryItem;

import java.util.ArrayList;

/**
 * What the gallery opens with: the item list and the position to show first.
 */
public class GalleryData {
    public int index;
    public ArrayList<GalleryItem> items;
}
