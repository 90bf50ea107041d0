/*
 * Reads the default display's size through WindowManager into a new DisplayMetrics.
 */
package com.sina.weibo.watch.widget.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public final class ScreenUtils {

    /**
     * 获得屏幕宽度
     *
     * @param context The context.
     * @return 屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        // The Context must return the window service, and the result is cast to WindowManager.
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        // Pixels, not dp: a width of 320 px at density 2.0 is 160 dp.
        return outMetrics.widthPixels;
    }

    /**
     * 获得屏幕高度
     * @param context The context.
     * @return 屏幕高度
     */
    public static int getScreenHeight(Context context) {
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }
}
