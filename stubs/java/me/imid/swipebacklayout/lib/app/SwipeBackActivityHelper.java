/*
 * Stand-in for the swipe-back library's activity helper (me.imid.swipebacklayout), which no
 * registry serves here: only the members the app calls.
 */
package me.imid.swipebacklayout.lib.app;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

public class SwipeBackActivityHelper {

    private final Activity activity;
    private SwipeBackLayout swipeBackLayout;
    private int backgroundColor = Color.TRANSPARENT;

    public SwipeBackActivityHelper(Activity activity) {
        this.activity = activity;
    }

    /** The colour that the content is drawn on while it is dragged away. */
    public void setBackgroundColor(int color) {
        backgroundColor = color;
    }

    public void onActivityCreate() {
        activity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The layout is built directly here rather than inflated from the library's layout
        // resource, and no swipe listener is added.
        swipeBackLayout = new SwipeBackLayout(activity);
    }

    public void onPostCreate() {
        swipeBackLayout.attachToActivity(activity);
        swipeBackLayout.getChildAt(0).setBackgroundColor(backgroundColor);
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }
}
