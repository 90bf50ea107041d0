/*
 * Card with layout type 0 that reuses a passed LinearLayoutHelper or makes a new default one;
 * unlike CardGroup, it sets no item count or divider.
 */
package com.sina.weibo.watch.cardlist.layout;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

public class SimpleCard extends Card {

    @Override
    public LayoutHelper createLayoutHelper(LayoutHelper helper) {
        if (helper instanceof LinearLayoutHelper) {
            return helper;
        }
        helper = new LinearLayoutHelper();
        return helper;
    }

    @Override
    public int getLayoutType() {
        return 0;
    }
}
