/*
 * Gson model for a user header row: a portrait image, a title and a description, each read from
 * the JSON key of the same name. Its view type is 3.
 */
package com.sina.weibo.watch.cardlist.common.model;

import com.google.gson.annotations.SerializedName;
import com.sina.weibo.watch.cardlist.core.model.CardModel;
import com.sina.weibo.watch.foundation.item.model.ImageModel;
import com.sina.weibo.watch.foundation.item.model.TextItem;

public class UserInfoCell extends CardModel {
    @SerializedName("portrait")
    public ImageModel portrait;
    @SerializedName("title")
    public TextItem title;
    @SerializedName("desc")
    public TextItem desc;


    @Override
    public int getViewType() {
        return 3;
    }
}
