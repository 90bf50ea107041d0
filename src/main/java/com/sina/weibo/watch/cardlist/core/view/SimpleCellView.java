/*
 * Cell view that adds a thin colored divider strip as its child during construction.
 */
package com.sina.weibo.watch.cardlist.core.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.sina.weibo.watch.cardlist.ResourceIds;
import com.sina.weibo.watch.foundation.device2.DensityUtil;

public class SimpleCellView extends BaseCellView {

    private View divider;

    public SimpleCellView(@NonNull Context context) {
        this(context, null);
    }

    public SimpleCellView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so the divider is added exactly once per instance.
     */
    public SimpleCellView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initDivider();
    }

    private void initDivider() {
        divider = new View(getContext());

        // FrameLayout's default params match the parent in both directions; only the height is
        // replaced, giving a full-width 2dp strip placed at the top-left.
        LayoutParams params = generateDefaultLayoutParams();
        params.height = DensityUtil.dpToPx(2.0F);

        divider.setBackgroundColor(getResources().getColor(ResourceIds.color.color_000000));

        addView(divider, params);
    }
}
