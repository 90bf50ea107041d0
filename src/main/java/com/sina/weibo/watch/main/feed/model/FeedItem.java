/*
 * Top-level Gson model whose feedFlow field holds the tabs that FeedPresenterImpl filters.
 */
package com.sina.weibo.watch.main.feed.model;

import com.google.gson.annotations.SerializedName;

public class FeedItem {

    @SerializedName("feedFlow")
    public FeedData feedFlow;

}
