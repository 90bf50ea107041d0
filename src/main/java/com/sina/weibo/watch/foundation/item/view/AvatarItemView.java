/*
 * A FrameLayout that holds one AppCompatImageView and loads a remote image into it with Glide. The
 * image is sized to 180 by 180 pixels and centre-cropped.
 */
package com.sina.weibo.watch.foundation.item.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sina.weibo.watch.widget.glide.GlideApp;

public class AvatarItemView extends FrameLayout{

    private AppCompatImageView image;

    public AvatarItemView(@NonNull Context context) {
        this(context, null);
    }

    public AvatarItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AvatarItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * The image view wraps its content, so its on-screen size follows the loaded bitmap.
     */
    private void initView() {
        this.image = new AppCompatImageView(getContext());

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(image, params);
    }

    /**
     * The request asks Glide for a 180 by 180 result with optional centre-crop. Any Exception
     * thrown while building or starting the request is caught, so loadUrl never passes it to the
     * caller.
     */
    public void loadUrl(String url){
        try{
            GlideApp.with(getContext())
                    .load(url)
                    .optionalCenterCrop()
                    .override(180, 180)
                    .into(image);
        }catch (Exception e){

        }
    }
}
