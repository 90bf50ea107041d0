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
    @Override
    @CheckResult
    @NonNull
    public RequestBuilder aP() {
        return asBitmap();
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder aQ() {
        return asDrawable();
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder j(@NonNull Class resourceClass) {
        return asType(resourceClass);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder n(@Nullable String string) {
        return loadString(string);
    }

    public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @CheckResult
    @NonNull
    public <ResourceType> GlideRequestBuilder<ResourceType> asType(@NonNull Class<ResourceType> resourceClass) {
        // Builds the builder directly, so asType always returns a GlideRequestBuilder for this
        // manager and context.
        return new GlideRequestBuilder(this.ep, this, resourceClass, this.context);
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<Bitmap> asBitmap() {
        // Calls super.aP(), because aP() forwards here and calling it would recurse. The cast
        // needs the superclass to return a GlideRequestBuilder.
        return (GlideRequestBuilder)super.aP();
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<Drawable> asDrawable() {
        return (GlideRequestBuilder)super.aQ();
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<Drawable> loadString(@Nullable String string) {
        // Same rule: super.n(), not this.n(), and the result must be a GlideRequestBuilder.
        return (GlideRequestBuilder)super.n(string);
    }

    @Override
    protected void c(@NonNull RequestOptions options) {
        // Keeps stored options a GlideRequestOptions. Any other RequestOptions is applied to a new
        // instance before it reaches super.c().
        if(options instanceof GlideRequestOptions) {
            super.c(options);
        } else {
            super.c((RequestOptions)(new GlideRequestOptions()).apply(options));
        }

    }
}
