/*
 * Static helpers that copy model fields into item views: an image url goes to an avatar view and
 * text goes to a text view. The two ButtonItem overloads leave their views unchanged.
 */
package com.sina.weibo.watch.foundation.item;

import com.sina.weibo.watch.foundation.item.model.ButtonItem;
import com.sina.weibo.watch.foundation.item.model.ImageModel;
import com.sina.weibo.watch.foundation.item.model.TextItem;
import com.sina.weibo.watch.foundation.item.view.AvatarItemView;
import com.sina.weibo.watch.foundation.item.view.ButtonItemView;
import com.sina.weibo.watch.foundation.item.view.OperationItemView;
import com.sina.weibo.watch.foundation.item.view.TextItemView;

public final class ItemBinder {
    public static void bind(ImageModel imageModel, AvatarItemView view) {
        // When the model is null the view keeps whatever it already shows, and no request is made.
        if(imageModel != null){
            view.loadUrl(imageModel.url);
        }
    }

    public static void bind(TextItem textItem, TextItemView view) {
        // Text is set only for a non-null item; its text field may itself be null.
        if(textItem != null){
            view.setText(textItem.text);
        }
    }

    public static void bind(ButtonItem buttonItem, ButtonItemView view) {

    }

    public static void bind(ButtonItem buttonItem, OperationItemView view) {

    }
}
