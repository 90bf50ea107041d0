/*
 * Loads an image from a URL with Glide, shows it with FIT_CENTER and resizes its own layout params
 * to fit the bitmap. The size is twice the bitmap's dimensions in density-scaled pixels. When that
 * would be wider than the screen, the width becomes the screen width and the ratio is kept. Each
 * setImageUrl clears the previous request first, so only the latest URL delivers.
 */
package com.sina.weibo.watch.widget.picture;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.sina.weibo.watch.widget.glide.GlideApp;
import com.sina.weibo.watch.widget.util.ScreenUtils;

public class SingleImageView extends AppCompatImageView {

    /**
     * densityDpi / 160, computed on the first setImageUrl; 0 means it has not been read yet. At
     * 320 dpi it is 2.
     */
    private float density = 0;
    private Bitmap mBitmap;
    /**
     * Read once in the constructor; caps the width chosen after each load.
     */
    private int screenWidth = 0;
    /**
     * The request for the most recent URL, cleared before the next one starts.
     */
    private SimpleTarget<Bitmap> target;

    public SingleImageView(Context context) {
        this(context, null);
    }

    public SingleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SingleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.screenWidth = ScreenUtils.getScreenWidth(context);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Log.d("SingleImageView", "onMeasure: ");
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Log.d("SingleImageView", "onDraw: ");
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        mBitmap = bm;
        super.setImageBitmap(bm);
    }

    public void setImageUrl(String url) {

        if (density == 0) {
            density = getResources().getDisplayMetrics().densityDpi / 160f;
        }

        // A load still running for an earlier url is cancelled, so it cannot replace this image.
        GlideApp.with(getContext()).clear(target);
        target = GlideApp.with(getContext())
                .asBitmap()
                .load(url)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull android.graphics.Bitmap resource, @android.support.annotation.Nullable Transition<? super Bitmap> transition) {
                        setScaleType(ScaleType.FIT_CENTER);
                        setImageBitmap(resource);

                        int width = getDrawable().getIntrinsicWidth();
                        int height = getDrawable().getIntrinsicHeight();
                        // The view must already have layout params; they are edited in place and
                        // set back below.
                        ViewGroup.LayoutParams v = getLayoutParams();


                        // Example at density 2 and a 360 px screen: a 100x50 bitmap would need 400
                        // px, so it gets 360 by 360 * 50 / 100 = 180. An 80x40 bitmap would need
                        // 320, so it gets 320x160.
                        if (width * 2 * density > screenWidth) {
                            v.width = screenWidth;
                            v.height = (screenWidth * height * 2) / (width * 2);
                        } else {
                            v.width = (int) (width * 2 * density);
                            v.height = (int) (height * 2 * density);
                        }

                        setLayoutParams(v);
                        requestLayout();
                    }
                });
    }
}
