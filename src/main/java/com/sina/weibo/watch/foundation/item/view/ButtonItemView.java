/*
 * An empty FrameLayout that ItemBinder's button binding accepts; it adds no children or behaviour.
 */
package com.sina.weibo.watch.foundation.item.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ButtonItemView extends FrameLayout{

    /**
     * The shorter constructors pass null attrs and style 0 down to the three-argument one, so any
     * setup belongs there.
     */
    public ButtonItemView(@NonNull Context context) {
        this(context, null);
    }

    public ButtonItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ButtonItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
