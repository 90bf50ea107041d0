/*
 * Builds a GalleryData from an Intent's extras: the start index under "show_index" and the item
 * list under "gallery_items".
 */
package com.sina.weibo.watch.gallery.parser;

import android.content.Intent;
import android.os.Bundle;

import com.sina.weibo.watch.gallery.model.GalleryData;

public final class IntentParser {
    /**
     * savedInstanceState is not read. If the Intent has no extras, getExtras returns null and
     * getInt throws. A missing "show_index" gives 0, and a missing list gives null.
     */
    public static GalleryData parse(Intent intent, Bundle savedInstanceState) {
        Bundle bundle = intent.getExtras();
        GalleryData model = new GalleryData();
        model.index = bundle.getInt("show_index");
        model.items = bundle.getParcelableArrayList("gallery_items");
        return model;
    }
}
