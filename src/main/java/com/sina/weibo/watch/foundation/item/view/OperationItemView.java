/*
 * A horizontal row with an icon followed by a text label, both created in code and centred
 * vertically. The two child views are private, and nothing here sets their content.
 */
package com.sina.weibo.watch.foundation.item.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class OperationItemView extends LinearLayout{

    private ImageView iconView;
    private TextView textView;

    public OperationItemView(Context context) {
        this(context, null);
    }

    public OperationItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OperationItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        Context context = getContext();
        // Horizontal orientation places the children in the order they are added, and vertical
        // centring lines up an icon and text of different heights.
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        {
            // CENTER_INSIDE shrinks a large icon to fit without cropping and leaves a small one at
            // its natural size.
            iconView = new ImageView(context);
            iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            // Each block has its own params variable, so the icon and the text get separate
            // wrap-content sizes.
            LinearLayout.LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            addView(iconView, params);
        }
        {
            // Added after the icon, so the text comes after it in the row.
            textView = new TextView(context);
            LinearLayout.LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            addView(textView, params);
        }
    }
}
