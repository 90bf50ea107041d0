/*
 * Abstract FrameLayout base for cell views; each constructor funnels into the three-argument one
 * with default style 0.
 */
package com.sina.weibo.watch.cardlist.core.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class BaseCellView extends FrameLayout {

    public BaseCellView(@NonNull Context context) {
        this(context, null);
    }

    public BaseCellView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseCellView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * No-op hook that subclasses can override to clear their content.
     */
    public void reset() {

    }
}
