/*
 * Collects gallery items and opens the gallery activity with them. The activity class is looked up
 * by name at run time, so this module needs no compile-time reference to it. addItems can be
 * chained. Items accumulate across calls and are not cleared after launch.
 */
package com.sina.weibo.watch.foundation.gallery;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import com.sina.weibo.watch.foundation.gallery.model.GalleryItem;

import java.util.ArrayList;

public final class GalleryLauncher {
    private ArrayList<GalleryItem> items;
    private Activity activity;

    public GalleryLauncher(Activity activity) {
        this.activity = activity;
        items = new ArrayList<>();
    }

    public GalleryLauncher addItems(ArrayList<GalleryItem> subItems) {
        // Null or empty lists are ignored and still return this, so chaining is not broken.
        if (subItems == null || subItems.size() == 0) return this;
        items.addAll(subItems);
        return this;
    }

    public void startGallery() {
        Bundle extra = new Bundle();
        // The gallery always opens at the first item.
        extra.putInt("show_index", 0);
        extra.putParcelableArrayList("gallery_items", items);

        Class instance = null;
        try {
            instance = Class.forName("com.sina.weibo.watch.gallery.GalleryActivity");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        // If the class is missing, only the stack trace is printed and no activity starts.
        if (instance != null) {
            ComponentName name = new ComponentName(activity, instance);
            Intent intent = new Intent();
            intent.putExtras(extra);
            intent.setComponent(name);
            activity.startActivity(intent);
        }
    }
}
