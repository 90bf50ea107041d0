/*
 * Serializable description of a feed channel request, filled by FlowConverter. LoadFlowFromNetTask
 * uses its url, method and paramJson to build the HTTP call.
 */
package com.sina.weibo.watch.feed.flow.model;

import com.sina.weibo.watch.foundation.gson.GsonObject;

import java.io.Serializable;

public class LoadParams implements Serializable {
    private static final long serialVersionUID = -4185591385381088418L;

    public int                type;
    public String             label;
    public String             method;
    public String             url;
    public String             extra;
    public int                threshold;
    public GsonObject         paramJson;
}
