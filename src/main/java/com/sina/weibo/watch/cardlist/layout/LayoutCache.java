/*
 * Lazily creates one shared cache that holds one LinearLayoutHelper.
 */
package com.sina.weibo.watch.cardlist.layout;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

public class LayoutCache {
    private LinearLayoutHelper layoutHelper;
    private static LayoutCache instance;
    public static int dividerHeight;
    /**
     * Cell count of the helper that getLayoutHelper sets up.
     */
    public static int mSize = 5;

    public static LayoutCache getInstance() {
        if (instance != null) {
            return instance;
        }
        instance = new LayoutCache();
        return instance;
    }

    /**
     * The helper is built on the first call from dividerHeight and mSize as they stand then (an
     * item count of 5 by default); later changes to either static do not reach it.
     */
    public LinearLayoutHelper getLayoutHelper() {
        if (layoutHelper != null) {
            return layoutHelper;
        }
        layoutHelper = new LinearLayoutHelper();
        layoutHelper.setDividerHeight(dividerHeight);
        layoutHelper.setItemCount(mSize);
        return layoutHelper;
    }
}
