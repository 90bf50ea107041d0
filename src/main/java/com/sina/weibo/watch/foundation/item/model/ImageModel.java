package com.sina.weibo.watch.foundation.item.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of an image that is identified only by its url.
 */
public class ImageModel {
    @SerializedName("url")
    public String url;
}
