/*
 * Gson model for the feedFlow object, holding the list of tabs read from the JSON key tabs.
 */
package com.sina.weibo.watch.main.feed.model;

import com.google.gson.annotations.SerializedName;
import com.sina.weibo.watch.feed.model.FeedTab;

import java.util.List;

public class FeedData {

    @SerializedName("tabs")
    public List<FeedTab> tabs;


}
