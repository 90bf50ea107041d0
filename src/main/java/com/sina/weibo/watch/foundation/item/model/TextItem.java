package com.sina.weibo.watch.foundation.item.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A Serializable Gson model holding one string, which ItemBinder places on a TextItemView.
 */
public class TextItem implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized copies readable after compatible changes to the
     * class.
     */
    private static final long serialVersionUID = 4816076303688180355L;
    @SerializedName("text")
    public String text;
}
