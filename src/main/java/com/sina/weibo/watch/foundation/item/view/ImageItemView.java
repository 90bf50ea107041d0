/*
 * An item view that shows one photo, inflated from the fl_image_item layout, together with an
 * index label. loadImage takes the bmiddle variant of a PhotoItem and decodes it through Glide at
 * the size the item states. It then picks a starting scale on the SingleImageView by comparing the
 * bitmap with the screen size. Panning, zooming and touch are all turned off, so the view only
 * displays the image. setCount fills the label.
 */
package com.sina.weibo.watch.foundation.item.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.sina.weibo.watch.foundation.R;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.sina.weibo.watch.foundation.image.SingleImageView;
import com.sina.weibo.watch.foundation.item.model.ImageInfo;
import com.sina.weibo.watch.foundation.item.model.PhotoItem;
import com.sina.weibo.watch.widget.glide.GlideApp;
import com.sina.weibo.watch.widget.util.ScreenUtils;

public class ImageItemView extends FrameLayout{

    private SingleImageView imageView;
    private TextView indexText;

    public ImageItemView(@NonNull Context context) {
        this(context, null);
    }

    public ImageItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflating with this as the root attaches the layout's children directly to this
        // FrameLayout, which is why the findViewById calls below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.fl_image_item, this);
        this.imageView = findViewById(R.id.image);
        // All gestures are disabled, so the image keeps the scale chosen in loadImage and does not
        // take touches meant for a parent.
        this.imageView.setPanEnabled(false);
        this.imageView.setZoomEnabled(false);
        this.imageView.setQuickScaleEnabled(false);
        this.imageView.setTouchEnabled(false);
        this.indexText = findViewById(R.id.text);
        // The item fills its parent's width and takes its height from its content.
        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * The item must have a non-null bmiddle whose width and height parse as ints. Parsing happens
     * before the try block, so a NumberFormatException or NullPointerException reaches the caller.
     */
    public void loadImage(PhotoItem item){
        ImageInfo infoOrg = item.bmiddle;
        final Pair p = new Pair(Integer.parseInt(infoOrg.width), Integer.parseInt(infoOrg.height));
        try{
            // Using the application context ties the request to the application's lifecycle rather
            // than the hosting screen's. override asks Glide to decode at the size the item
            // states, and optionalFitCenter scales the result to fit within it.
            GlideApp.with(getContext().getApplicationContext())
                    .asBitmap()
                    .override((int)p.first, (int)p.second)
                    .load(infoOrg.url)
                    .optionalFitCenter()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // A recycled bitmap cannot be drawn, so it is skipped and the view
                            // keeps its current content.
                            if(resource.isRecycled()) {
                                return;
                            }
                            int minWith = ScreenUtils.getScreenWidth(getContext());
                            int minHeight = ScreenUtils.getScreenHeight(getContext());
                            int realWidth = resource.getWidth();
                            int realHeight = resource.getHeight();
                            // A portrait image taller than the screen and at least as wide as it
                            // is scaled down to screen width. Its initial centre point is source
                            // (0, 0) with orientation 0. Example: on a 400 by 400 screen, an 800
                            // by 1600 bitmap gets scale 400/800 = 0.5 and shows at 400 by 800.
                            if(realHeight > realWidth && realHeight > minHeight && realWidth >= minWith) {
                                float scale = 1.0F * (float)minWith / (float)realWidth;
                                ImageViewState displayOptions = new ImageViewState(scale, new PointF(0.0F, 0.0F), 0);
                                imageView.setImage(ImageSource.bitmap(resource), displayOptions);
                            } else if(realHeight < minHeight && realWidth < minWith) {
                                float scale = 1.0F * (float)minWith / (float)realWidth;
                                ImageViewState displayOptions = new ImageViewState(scale, new PointF(0.0F, 0.0F), 0);
                                imageView.setImage(ImageSource.bitmap(resource), displayOptions);
                            } else {
                                imageView.setImage(ImageSource.bitmap(resource));
                            }
                        }
                    });
        }catch (Exception e){

        }
    }

    /**
     * The label always shows the first position; a count of 5 reads "1 / 5".
     */
    public void setCount(int count){
        this.indexText.setText("1 / "+count);
    }
}
