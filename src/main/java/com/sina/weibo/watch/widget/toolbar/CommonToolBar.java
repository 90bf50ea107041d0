/*
 * Builds a toolbar by inflating a shared layout into itself during construction, then caching the
 * left button, right button and center container found in it. Each setter and getter works on one
 * of the cached buttons. The layout must therefore contain views with those ids and the matching
 * types, or the casts fail or later calls hit null.
 */
package com.sina.weibo.watch.widget.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.sina.weibo.watch.widget.WidgetResources;

public final class CommonToolBar extends RelativeLayout {
    private Button leftButton;
    private Button rightButton;
    private FrameLayout centerContainer;

    public CommonToolBar(Context context) {
        this(context, null);
    }

    public CommonToolBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonToolBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // initView has to run here, before any setter can be called, because every setter
        // dereferences the buttons it assigns.
        initView();
    }

    private void initView() {
        // Inflating with this as the root attaches the layout's views directly under this
        // RelativeLayout, which is why findViewById on this finds them.
        LayoutInflater.from(getContext()).inflate(WidgetResources.layout.common_tool_bar, this);
        leftButton = (Button) this.findViewById(WidgetResources.id.toolbar_left);
        rightButton = (Button) this.findViewById(WidgetResources.id.toolbar_right);
        centerContainer = (FrameLayout) this.findViewById(WidgetResources.id.toolbar_center);
    }

    public void setLeftText(CharSequence text) {
        leftButton.setText(text);
    }

    public void setRightText(CharSequence text) {
        rightButton.setText(text);
    }

    public void setLeftBackgroundResource(int resId) {
        leftButton.setBackgroundResource(resId);
    }

    public void setRightBackgroundResource(int resId) {
        rightButton.setBackgroundResource(resId);
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE and applies it to the left button only; the right side
     * has its own setter.
     */
    public void setLeftVisibility(int visibility) {
        leftButton.setVisibility(visibility);
    }

    public void setRightVisibility(int visibility) {
        rightButton.setVisibility(visibility);
    }

    public void setLeftClickListener(View.OnClickListener listener) {
        leftButton.setOnClickListener(listener);
    }

    public void setRightClickListener(View.OnClickListener listener) {
        rightButton.setOnClickListener(listener);
    }

    /**
     * Returns the cached button itself, so callers can change properties the setters do not cover.
     */
    public Button getLeftView() {
        return this.leftButton;
    }

    public Button getRightView() {
        return this.rightButton;
    }
}
