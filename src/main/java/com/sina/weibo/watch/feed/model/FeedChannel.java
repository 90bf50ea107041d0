/*
 * Gson model of one feed channel's configuration.
 */
package com.sina.weibo.watch.feed.model;

import com.google.gson.annotations.SerializedName;
import com.sina.weibo.watch.foundation.gson.GsonObject;

public class FeedChannel {

    /**
     * Read from the JSON key "lable".
     */
    @SerializedName("lable")
    public String label;

    @SerializedName("method")
    public String method;

    @SerializedName("type")
    public int type;

    @SerializedName("containerId")
    public String containerId;

    /**
     * Stays 20 when the key is absent, because Gson builds the object through its no-argument
     * constructor, which runs field initializers.
     */
    @SerializedName("threshold")
    public int threshold = 20;

    @SerializedName("extras")
    public GsonObject params;

    @SerializedName("requestPath")
    public String url;

}
