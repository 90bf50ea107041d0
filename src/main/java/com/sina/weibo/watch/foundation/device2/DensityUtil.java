/*
 * Converts a dp value to whole pixels using the screen density of the context that DeviceInfo.init
 * stores in ContextHolder, rounding by adding 0.5 before truncating; for example, 3 dp at density
 * 1.5 gives 4.5 + 0.5, which becomes 5.
 */
package com.sina.weibo.watch.foundation.device2;

public final class DensityUtil {
    public static int dpToPx(float dipValue) {
        float scale = ContextHolder.getContext().getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }
}
