/*
 * Gson model for a row of pictures. It also converts those pictures into gallery items for the
 * viewer, and its view type is 5.
 */
package com.sina.weibo.watch.cardlist.common.model;

import com.google.gson.annotations.SerializedName;
import com.sina.weibo.watch.cardlist.core.model.CardModel;
import com.sina.weibo.watch.foundation.gallery.model.GalleryItem;
import com.sina.weibo.watch.foundation.gallery.model.MediaInfo;
import com.sina.weibo.watch.foundation.item.model.PhotoItem;

import java.util.ArrayList;

public class PicturesCell extends CardModel {
    @SerializedName("pic_infos")
    public ArrayList<PhotoItem> picInfos;

    @Override
    public int getViewType() {
        return 5;
    }

    /**
     * Turns each non-null picture into a gallery item that carries its meta data. When present,
     * the original and bmiddle sizes become the original and preview media. picInfos must be
     * non-null, and null entries are skipped, so the result can be shorter than the input.
     */
    public ArrayList<GalleryItem> getImageItems() {
        ArrayList<GalleryItem> items = new ArrayList<>();
        for (PhotoItem pic : this.picInfos) {
            if (pic == null) continue;
            GalleryItem item = new GalleryItem();
            item.meta = pic.itemData;

            if (pic.original != null) {
                item.original = new MediaInfo();
                item.original.setUrl(pic.original.url);
                // Width and height arrive as strings and must hold decimal integers: "1080"
                // becomes 1080, and anything else makes Integer.parseInt throw
                // NumberFormatException.
                item.original.setWidth(Integer.parseInt(pic.original.width));
                item.original.setHeight(Integer.parseInt(pic.original.height));
            }

            if (pic.bmiddle != null) {
                item.preview = new MediaInfo();
                item.preview.setUrl(pic.bmiddle.url);
                item.preview.setWidth(Integer.parseInt(pic.bmiddle.width));
                item.preview.setHeight(Integer.parseInt(pic.bmiddle.height));
            }

            items.add(item);
        }
        return items;
    }
}
