/*
 * Shows a text row in white 14 dp type with 7 dp of extra line spacing. The holder binds the
 * content through setContent, stores the expanded flag with setExpanded and then calls reset.
 * reset applies the expanded style: a background color and at most three lines ending in an
 * ellipsis.
 */
package com.sina.weibo.watch.cardlist.common.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.sina.weibo.watch.cardlist.ResourceIds;
import com.sina.weibo.watch.cardlist.core.view.BaseCellView;
import com.sina.weibo.watch.foundation.device2.DensityUtil;
import com.sina.weibo.watch.foundation.item.ItemBinder;
import com.sina.weibo.watch.foundation.item.model.TextItem;
import com.sina.weibo.watch.foundation.item.view.TextItemView;

public class TextCellView extends BaseCellView {
    private TextItemView contentView;

    /**
     * Only reset reads this flag, so it must be set before reset is called.
     */
    private boolean expanded;

    public TextCellView(@NonNull Context context) {
        this(context, null);
    }

    public TextCellView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextCellView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(ResourceIds.layout.fl_cell_text, this);

        contentView = (TextItemView) findViewById(ResourceIds.id.content);
        contentView.setTextColor(getResources().getColor(ResourceIds.color.color_white));
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dpToPx(14.0F));
        // The line spacing adds 7 dp, converted to pixels, with a multiplier of 1, so only the
        // fixed extra space applies.
        contentView.setLineSpacing(DensityUtil.dpToPx(7.0F), 1.0F);

        // The cell fills its parent's width and wraps its height.
        setLayoutParams(new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT));
    }

    public void setContent(TextItem data) {
        ItemBinder.bind(data, contentView);
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public void reset() {
        // When the cell is not expanded, reset changes nothing.
        if (expanded) {
            setBackgroundColor(getResources().getColor(ResourceIds.color.color_1Affffff));
            contentView.setMaxLines(3);
            // Text longer than three lines is cut at the end with an ellipsis.
            contentView.setEllipsize(TextUtils.TruncateAt.END);
        }
    }
}
