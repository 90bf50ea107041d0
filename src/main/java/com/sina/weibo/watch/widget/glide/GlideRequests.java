package com.sina.weibo.watch.widget.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

/**
 * RequestManager subtype that hands out GlideRequestBuilder instances.
 */
public class GlideRequests extends RequestManager {
    public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    @CheckResult
    @NonNull
    public <ResourceType> GlideRequestBuilder<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        // Builds the builder directly, so as() always returns a GlideRequestBuilder for this
        // manager and context.
        return new GlideRequestBuilder(this.glide, this, resourceClass, this.context);
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<Bitmap> asBitmap() {
        // The cast holds because the superclass builds it through as().
        return (GlideRequestBuilder)super.asBitmap();
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<Drawable> asDrawable() {
        return (GlideRequestBuilder)super.asDrawable();
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<Drawable> load(@Nullable String string) {
        // Same rule: the result must be a GlideRequestBuilder.
        return (GlideRequestBuilder)super.load(string);
    }

    @Override
    protected void setRequestOptions(@NonNull RequestOptions options) {
        // Keeps stored options a GlideRequestOptions. Any other RequestOptions is applied to a new
        // instance before it reaches super.setRequestOptions().
        if(options instanceof GlideRequestOptions) {
            super.setRequestOptions(options);
        } else {
            super.setRequestOptions((RequestOptions)(new GlideRequestOptions()).apply(options));
        }

    }
}
