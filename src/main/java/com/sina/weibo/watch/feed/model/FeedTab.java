/*
 * Gson model listing a tab's channels; groups starts as an empty list, so an absent key leaves it
 * non-null.
 */
package com.sina.weibo.watch.feed.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class FeedTab {
    @SerializedName("groups")
    public List<FeedChannel> groups;


    public FeedTab() {
        groups = new ArrayList<FeedChannel>();
    }
}
