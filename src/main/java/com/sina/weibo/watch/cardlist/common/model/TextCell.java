/*
 * Gson model carrying a text row's content; its view type is 1.
 */
package com.sina.weibo.watch.cardlist.common.model;

import com.google.gson.annotations.SerializedName;
import com.sina.weibo.watch.cardlist.core.model.CardModel;

public class TextCell extends CardModel {
    @SerializedName("content")
    public String content;

    @Override
    public int getViewType() {
        return 1;
    }
}
