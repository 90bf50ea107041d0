/*
 * Gson model holding the follow and like buttons of an operation row; its view type is 100.
 */
package com.sina.weibo.watch.cardlist.common.model;

import com.google.gson.annotations.SerializedName;
import com.sina.weibo.watch.cardlist.core.model.CardModel;
import com.sina.weibo.watch.foundation.item.model.ButtonItem;

public class OperationCell extends CardModel {
    /**
     * This field has no annotation, so Gson maps it by its own name.
     */
    public ButtonItem follow;
    @SerializedName("like")
    public ButtonItem like;

    @Override
    public int getViewType() {
        return 100;
    }
}
