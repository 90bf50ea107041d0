/*
 * Base of every cell model: Gson fills category, action and extras from JSON keys of the same
 * names, and each subclass supplies the view type that the adapter encodes.
 */
package com.sina.weibo.watch.cardlist.core.model;

import com.google.gson.annotations.SerializedName;
import com.sina.weibo.watch.foundation.gson.GsonObject;
import com.sina.weibo.watch.foundation.operation.action.Action;

/**
 * 卡片模型
 *
 */
public abstract class CardModel {

    @SerializedName("category")
    public String category;

    @SerializedName("action")
    public Action action;

    @SerializedName("extras")
    public GsonObject extras = new GsonObject();

    public abstract int getViewType();
}
