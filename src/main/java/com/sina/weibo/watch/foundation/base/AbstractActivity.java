/*
 * Base screen showing a toolbar above a subclass-supplied content view, with swipe-to-go-back.
 * onCreate sets up the swipe-back helper on a black background, then builds the toolbar, routes
 * its left and right clicks to onLeftClick and onRightClick, asks the subclass for its content
 * view and stacks both vertically. onPostCreate finishes the helper's setup, and swipe events
 * arrive through the listener methods, which note when a swipe passes the threshold.
 */
package com.sina.weibo.watch.foundation.base;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import com.sina.weibo.watch.widget.toolbar.CommonToolBar;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.app.SwipeBackActivityHelper;

public abstract class AbstractActivity extends BaseActivity implements SwipeBackLayout.SwipeListener {
    protected CommonToolBar toolBar;
    protected View mContentView;
    protected SwipeBackActivityHelper swipeBackHelper;
    /**
     * Set true once a swipe crosses the threshold; nothing here resets it.
     */
    protected boolean swipeOverThreshold = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        swipeBackHelper = new SwipeBackActivityHelper(this);
        swipeBackHelper.setBackgroundColor(Color.BLACK);
        // The helper must be initialised before initViews sets the content view and before
        // onPostCreate runs its second step.
        swipeBackHelper.onActivityCreate();
        swipeBackHelper.getSwipeBackLayout().addSwipeListener(this);
        swipeBackHelper.getSwipeBackLayout().setScrimEnable(false);
        initViews();
    }

    private void initViews() {
        toolBar = createToolBar();
        bindToolBarListeners();
        // Called during onCreate, so a subclass cannot rely on its own fields set after
        // super.onCreate returns.
        mContentView = createContentView();
        View rootLayout = createRootLayout();
        setContentView(rootLayout);
    }

    private CommonToolBar createToolBar() {
        return new CommonToolBar(this);
    }

    /**
     * Overridable; an override replaces both click bindings.
     */
    protected void bindToolBarListeners() {
        toolBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLeftClick();
            }
        });
        toolBar.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRightClick();
            }
        });
    }

    private View createRootLayout() {
        LinearLayout rootLayout = new LinearLayout(this);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        if(toolBar != null) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            rootLayout.addView(toolBar, layoutParams);
        }
        // A null content view gives a toolbar-only screen; otherwise the content fills the height
        // left below the wrapped toolbar.
        if(mContentView != null) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
            );
            rootLayout.addView(mContentView, layoutParams);
        }
        return rootLayout;
    }

    protected abstract View createContentView();
    protected abstract void onLeftClick();
    protected abstract void onRightClick();

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        swipeBackHelper.onPostCreate();
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackHelper.getSwipeBackLayout();
    }

    public void setSwipeEnabled(boolean enable) {
        // Works only after onCreate, where the helper is built.
        getSwipeBackLayout().setEnableGesture(enable);
    }

    @Override
    public void onScrollStateChange(int state, float scrollPercent) {}

    @Override
    public void onEdgeTouch(int oritentationEdgeFlag) {}

    @Override
    public void onScrollOverThreshold() {
        swipeOverThreshold = true;
    }
}
