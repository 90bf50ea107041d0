/*
 * Tells whether this call came less than 500 ms after the previous one; the static timestamp is
 * shared by every caller and is updated on each call.
 */
package com.sina.weibo.watch.cardlist.common;

public class ClickGuard {
    private static long lastClickTime;

    public static boolean isDoubleClick() {
        long currentTime = System.currentTimeMillis();
        boolean isDoubleClick;
        isDoubleClick = currentTime - lastClickTime < 500;
        lastClickTime = currentTime;
        return isDoubleClick;
    }
}
