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
            // Each group gets its own helper: the layout manager keeps a range and count on each
            // one, so a helper shared by two groups would lay out only one of them.
            if (getCells().size() == LayoutCache.mSize) {
                layoutHelper = new LinearLayoutHelper();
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
