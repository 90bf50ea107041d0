/*
 * A text view that paints a solid bar over its text, starting at its left edge and covering
 * mProgress percent of its width in progressColor. animateTo sets the percent and redraws.
 * Starting below 7, it steps the value up by one on a 70 ms Handler timer until it reaches 7.
 */
package com.sina.weibo.watch.widget.loadingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class LoadingBar extends AppCompatTextView {

    /**
     * Bound to the looper of the thread that builds the view; posts the mRunnable steps.
     */
    private Handler mHandler;
    /**
     * Percent of the width to cover; animateTo stores any value passed, so 100 fills the whole
     * width.
     */
    private int mProgress;
    /**
     * 0 until setProgressColor is called, and 0 as an ARGB int is fully transparent.
     */
    private int progressColor;
    private Paint paint;

    public LoadingBar(Context context) {
        this(context, null);
    }

    public LoadingBar(Context context, @android.support.annotation.Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingBar(Context context, @android.support.annotation.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(progressColor);
        Rect rect = getRect();
        canvas.drawRect(rect, paint);
    }

    /**
     * The color is only stored: it shows at the next draw, and this method does not request one.
     */
    public void setProgressColor(int color){
        progressColor = color;
    }


    private void init() {
        mHandler = new Handler();
        paint = new Paint();
    }

    private Rect getRect(){
        int left = getLeft();
        // right - left is width * mProgress / 100. The multiply comes before the divide so integer
        // math keeps precision: a 200 px view at 5 gives 10 px.
        int right = left + (getRight() - getLeft()) * mProgress / 100;
        int bottom = getBottom();
        int top = getTop();
        // The rect is in the view's own coordinates, so the parent-relative edges only supply the
        // width and height.
        return new Rect(0, 0, (right - left), (bottom - top));
    }

    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            mProgress++;
            animateTo(mProgress);
        }
    };

    /**
     * Below 7, the value is stored and mRunnable adds one to mProgress every 70 ms and calls back
     * here until it reaches 7. A value of 7 or more is stored as is. Either way pending steps are
     * cancelled first.
     */
    public void animateTo(int progress) {
        if (progress < 7) {
            mHandler.removeCallbacks(mRunnable);
            mProgress = progress;
            mHandler.postDelayed(mRunnable, 70);
        } else {
            mHandler.removeCallbacks(mRunnable);
            mProgress = progress;
        }
        invalidate();
    }
}
