package com.sina.weibo.watch.cardlist.layout;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

public final class CardGroup extends Card {

    @Override
    public LayoutHelper createLayoutHelper(LayoutHelper helper) {
        LinearLayoutHelper layoutHelper;
        if (helper instanceof LinearLayoutHelper) {
            layoutHelper = (LinearLayoutHelper) helper;
        } else {
            // A group with exactly LayoutCache.mSize cells (5 by default) shares one cached helper
            // with every other such group.
            if (getCells().size() == LayoutCache.mSize) {
                layoutHelper = LayoutCache.getInstance().getLayoutHelper();
            } else {
                layoutHelper = new LinearLayoutHelper();
            }
        }
        // Runs on every call. A reused or shared helper is reset to divider 0 and to this group's
        // cell count.
        layoutHelper.setDividerHeight(0);
        layoutHelper.setItemCount(getCells().size());
        return layoutHelper;
    }

    @Override
    public int getLayoutType() {
        return 1;
    }
}
