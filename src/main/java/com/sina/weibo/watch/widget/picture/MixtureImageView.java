/*
 * Draws one image from the URL in mUrl into a box whose shape follows the image's width-to-height
 * ratio. Each draw picks the box from layoutMode, fills it light gray and draws the cached bitmap
 * into it, or starts a Glide load when no usable bitmap is cached. The load callback caches the
 * bitmap by URL, stores its size in imageSize and picks layoutMode from the ratio. It then
 * remeasures, asks the parent for a new layout and schedules a redraw. Before any load, layoutMode
 * is 0 and every switch falls to its default square case.
 */
package com.sina.weibo.watch.widget.picture;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Pair;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.sina.weibo.watch.widget.util.ScreenUtils;

import java.util.HashMap;

public class MixtureImageView extends View {

    /**
     * The size part of the parent's width spec, set in onMeasure. Every box and spec is derived
     * from it, and it is 0 before the first measure.
     */
    private int viewWidth;
    // 0x0 until a bitmap has loaded; layout mode 6, the only one that reads it, is set only then.
    private Pair<Integer, Integer> imageSize = new Pair<>(0, 0);
    private Paint placeholderPaint;
    /**
     * 4 to 7 as chosen in the load callback; 0 until then.
     */
    private int layoutMode;
    private String mUrl;

    private int screenWidth;
    /**
     * Bitmaps keyed by URL for this view only, filled by the load callback; a recycled entry
     * counts as missing.
     */
    private HashMap<String, Bitmap> bitmapCache;

    public MixtureImageView(Context context) {
        this(context, null);
    }

    public MixtureImageView(Context context, @android.support.annotation.Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MixtureImageView(Context context, @android.support.annotation.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        screenWidth = ScreenUtils.getScreenWidth(context);
        bitmapCache = new HashMap<>();
        placeholderPaint = new Paint();
        placeholderPaint.setColor(Color.LTGRAY);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is not consulted. measureImage supplies the height and calls
        // setMeasuredDimension, which an onMeasure override that skips super must do.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        Log.d("MixtureImageView", "onMeasure: mScreenWidth = " + screenWidth);
        Log.d("MixtureImageView", "onMeasure: mViewWidth = " + viewWidth);
        measureImage(imageSize.first, imageSize.second, false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Log.d("MixtureImageView", "onDraw: ");
        drawImage(canvas, mUrl);
    }

    private Rect drawImage(Canvas canvas, String url) {
        Rect rect = null;
        switch (layoutMode) {
            case 5:
                rect = new Rect(0, 0, viewWidth, viewWidth);
                break;

            case 6:
                // The box height keeps the image ratio: a 300 px wide view showing a 600x400 image
                // gets 300 * 400 / 600 = 200 px.
                rect = new Rect(0, 0, viewWidth, (int) (1.0f * viewWidth * imageSize.second / imageSize.first));
                break;

            case 7:
                // A 16:9 box, e.g. 320 px wide gives 180 px.
                rect = new Rect(0, 0, viewWidth, (int) (1.0f * viewWidth * 9 / 16));
                break;
            default:
                rect = new Rect(0, 0, viewWidth, viewWidth);
                break;

        }

        // The gray fill is what shows while the bitmap is loading.
        canvas.drawRect(rect, placeholderPaint);
        drawBitmapInto(canvas, rect, url, true);
        return rect;
    }

    private void drawBitmapInto(Canvas canvas, Rect desRect, String url, boolean isAutoFix) {
        Bitmap bitmap = bitmapCache.get(url);
        boolean needLoad = false;

        // A bitmap recycled elsewhere is treated like a missing one and loaded again.
        if (bitmap != null && !bitmap.isRecycled()) {
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();

            Rect fitRect = new Rect();
            // center-crop the bitmap to the shape of desRect
            if (1.0f * bitmapHeight / bitmapWidth > 1.0f * (desRect.bottom - desRect.top) / (desRect.right - desRect.left)) {
                int halfHeight = ((desRect.bottom - desRect.top) * bitmapWidth / (desRect.right - desRect.left)) / 2;
                int centerY = bitmapHeight / 2;
                fitRect.set(0, centerY - halfHeight, bitmapWidth, centerY + halfHeight);

            } else {
                int halfWidth = ((desRect.right - desRect.left) * bitmapHeight / (desRect.bottom - desRect.top)) / 2;
                int centerX = bitmapWidth / 2;
                fitRect.set(centerX - halfWidth, 0, centerX + halfWidth, bitmapHeight);
            }

            if (isAutoFix) { // adjust the drawn area to the layout mode
                switch (layoutMode) {
                    case 5:
                        // Tall or square: the top square of the bitmap fills the square box.
                        fitRect.set(0, 0, bitmapWidth, bitmapWidth);

                        break;
                    case 6:
                        // The source height is bitmapWidth * h / w from the stored size. For the
                        // bitmap just measured this covers all of it: 600x400 gives 600 * 400 /
                        // 600 = 400 rows.
                        fitRect.set(0, 0, bitmapWidth, bitmapWidth * imageSize.second / imageSize.first);
                        break;

                    case 7:
                        // Half of how far a 16:9 width at the bitmap's height differs from its
                        // actual width. For 320x160 that is (284 - 320) / 2 = -18, so columns 18
                        // to 302 of the bitmap fill the 16:9 box.
                        int halfWidth = (int) (1.0f * bitmapHeight * 16 / 9) - bitmapWidth;
                        halfWidth /= 2;
                        fitRect.set(-halfWidth, 0, bitmapWidth + halfWidth, bitmapHeight);
                        break;

                    // Mode 4 and the unset 0 land here and use the top square of the bitmap, so a
                    // 100x400 image shows its top 100x100 in the square box.
                    default:
                        fitRect.set(0, 0, bitmapWidth, bitmapWidth);
                        break;
                }
            }

            // The source rect is scaled to fill desRect; a null paint draws with default settings.
            canvas.drawBitmap(bitmap, fitRect, desRect, null);
        } else {
            needLoad = true;
        }

        if (needLoad) {
            loadBitmap(url);
        }
    }

    private void loadBitmap(final String url) {
        Bitmap bitmap = bitmapCache.get(url);
        if (bitmap == null || bitmap.isRecycled()) {
            try {
                Glide
                        .with(getContext())
                        .asBitmap()
                        .load(url)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull android.graphics.Bitmap resource, @android.support.annotation.Nullable Transition<? super Bitmap> transition) {
                                // Cached under the request URL first, so the next draw finds it.
                                bitmapCache.put(url, resource);
                                // postInvalidate only schedules the redraw, which then sees the
                                // size and mode set below.
                                postInvalidate();
                                int bitmapWidth = resource.getWidth();
                                int bitmapHeight = resource.getHeight();

                                // Ratio examples: 100x400 is 0.25, mode 4; 300x300 is 1, mode 5;
                                // 600x400 is 1.5, mode 6; 1920x800 is 2.4, mode 7.
                                float rate = 1.0f * bitmapWidth / bitmapHeight;
                                imageSize = new Pair<>(bitmapWidth, bitmapHeight);
                                // pick the layout mode from the width/height ratio
                                if (rate <= 1.0 / 3) {
                                    layoutMode = 4;
                                } else if (rate > 1f / 3 && rate <= 1) {
                                    layoutMode = 5;
                                } else if (rate > 1 && rate <= 16f / 9) {
                                    layoutMode = 6;
                                } else {
                                    layoutMode = 7;
                                }

                                measureImage(bitmapWidth, bitmapHeight, true);
                            }
                        });
            } catch (Exception e) {

            }
        }

    }

    private void measureImage(int bitmapWidth, int bitmapHeight, boolean notify) {
        int iWidthMeasureSpec;
        int iHeightMeasureSpec;

        // The width is capped at viewWidth; only the height spec depends on the mode.
        iWidthMeasureSpec = MeasureSpec.makeMeasureSpec(viewWidth, MeasureSpec.AT_MOST);
        switch (layoutMode) {
            // Very tall images (mode 4) and the default only cap the height at viewWidth, while
            // modes 5 to 7 fix it exactly.
            case 4:
                iHeightMeasureSpec = MeasureSpec.makeMeasureSpec(viewWidth, MeasureSpec.AT_MOST);

                break;
            case 5:
                iHeightMeasureSpec = MeasureSpec.makeMeasureSpec(viewWidth, MeasureSpec.EXACTLY);
                break;

            case 6:
                // Computed from the arguments, which onMeasure takes from imageSize: 600x400 at
                // 300 px gives 300 * 400 / 600 = 200.
                iHeightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (viewWidth * (1f * bitmapHeight / bitmapWidth)), MeasureSpec.EXACTLY);
                break;

            case 7:
                // A 320 px wide view gets a 180 px height.
                iHeightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (viewWidth * (9f / 16)), MeasureSpec.EXACTLY);
                break;
            default:
                iHeightMeasureSpec = MeasureSpec.makeMeasureSpec(viewWidth, MeasureSpec.AT_MOST);
                break;
        }

        setMeasuredDimension(iWidthMeasureSpec, iHeightMeasureSpec);

        // Only the load callback passes true, asking the parent, if the view still has one, to lay
        // out again for the new mode.
        if(notify && getParent() != null){
            getParent().requestLayout();
        }
    }
}
