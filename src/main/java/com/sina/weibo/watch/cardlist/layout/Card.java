/*
 * Base class for a group of cells that Gson reads along with an optional action. Subclasses supply
 * a layout type and build the vlayout LayoutHelper that lays the cells out.
 */
package com.sina.weibo.watch.cardlist.layout;

import com.alibaba.android.vlayout.LayoutHelper;
import com.google.gson.annotations.SerializedName;
import com.sina.weibo.watch.cardlist.core.model.CardModel;
import com.sina.weibo.watch.foundation.operation.action.Action;

import java.util.ArrayList;
import java.util.List;

public abstract class Card {
    @SerializedName("action")
    public Action action;
    @SerializedName("cells")
    private List<CardModel> cells = new ArrayList<>();
    private transient LayoutHelper layoutHelper = null;


    public List<CardModel> getCells() {
        return cells;
    }

    public LayoutHelper getLayoutHelper() {
        // The helper field is transient, so Gson skips it. Each call passes the last helper back
        // to createLayoutHelper for reuse and keeps whatever it returns.
        layoutHelper = createLayoutHelper(layoutHelper);
        return layoutHelper;
    }

    public abstract int getLayoutType();

    public abstract LayoutHelper createLayoutHelper(LayoutHelper helper);


}
