package com.sina.weibo.watch.foundation.operation.action;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.sina.weibo.watch.foundation.context.ActivityContext;
import com.sina.weibo.watch.foundation.operation.parser.ActionGsonParser;

/**
 * abstract action, converted from and to json by ActionGsonParser according to its type.
 */

@JsonAdapter(ActionGsonParser.class)
public abstract class Action {

    /**
     * Selects the concrete subclass in ActionGsonParser. Any value other than click, link, follow
     * or like gives null.
     */
    @SerializedName("type")
    public String type;

    public abstract void execute(ActivityContext host);
}
