/*
 * SubsamplingScaleImageView whose touch handling can be switched off so it only displays. Only
 * onTouchEvent is overridden, so drawing and image loading behave exactly as in the parent.
 */
package com.sina.weibo.watch.foundation.image;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

/**
 * Subsampling image view whose touch handling can be turned off, so it only displays.
 */
public class SingleImageView extends SubsamplingScaleImageView {

    /**
     * Defaults to true, so the view takes gestures like its parent until setTouchEnabled(false) is
     * called.
     */
    private boolean touchEnabled = true;

    public SingleImageView(Context context) {
        super(context);
    }

    public SingleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Takes effect from the next touch event; if a gesture is in progress, the parent gets none of
     * its remaining events.
     */
    public void setTouchEnabled(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When disabled, this returns false without calling super, so the parent's gesture
        // handling never sees the event and it is reported unhandled to the enclosing views. When
        // enabled, the parent's result is returned unchanged.
        return touchEnabled && super.onTouchEvent(event);
    }
}
