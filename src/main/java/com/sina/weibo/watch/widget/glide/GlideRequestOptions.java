/*
 * Typed RequestOptions used by GlideRequestBuilder and GlideRequests, which convert any other
 * options into this type through apply() before storing them. Every method here calls the same
 * superclass method and casts its result, so the behavior is Glide's own. The casts hold only
 * while the superclass returns this object or a copy of this class.
 */
package com.sina.weibo.watch.widget.glide;

import android.graphics.Bitmap;
import android.support.annotation.CheckResult;
import android.support.annotation.FloatRange;
import android.support.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Typed RequestOptions. Each method calls the superclass version and casts the result, so chained
 * calls keep this type.
 */
public final class GlideRequestOptions extends RequestOptions implements Cloneable {
    /**
     * The FloatRange annotation is a lint check only; nothing here rejects values outside 0 to 1
     * at run time.
     */
    @CheckResult
    @NonNull
    public final GlideRequestOptions sizeMultiplier(@FloatRange(
            from = 0.0D,
            to = 1.0D
    ) float sizeMultiplier) {
        return (GlideRequestOptions)super.sizeMultiplier(sizeMultiplier);
    }

    @CheckResult
    @NonNull
    public final GlideRequestOptions skipMemoryCache(boolean skipMemoryCache) {
        return (GlideRequestOptions)super.skipMemoryCache(skipMemoryCache);
    }

    @CheckResult
    @NonNull
    public final GlideRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy diskCacheStrategy) {
        // GlideConfig sets RESOURCE as the default; a value set on a request replaces it for that
        // request.
        return (GlideRequestOptions)super.diskCacheStrategy(diskCacheStrategy);
    }

    @CheckResult
    @NonNull
    public final GlideRequestOptions priority(@NonNull Priority priority) {
        return (GlideRequestOptions)super.priority(priority);
    }

    @CheckResult
    @NonNull
    public final GlideRequestOptions onlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
        return (GlideRequestOptions)super.onlyRetrieveFromCache(onlyRetrieveFromCache);
    }

    /**
     * Asks Glide to size the image to width × height pixels instead of the target view's size.
     */
    @CheckResult
    @NonNull
    public final GlideRequestOptions override(int width, int height) {
        return (GlideRequestOptions)super.override(width, height);
    }

    @CheckResult
    @NonNull
    public final GlideRequestOptions signature(@NonNull Key signature) {
        return (GlideRequestOptions)super.signature(signature);
    }

    /**
     * Returns a separate copy, cast back to this type, so later edits on the copy leave this
     * object's settings alone.
     */
    @CheckResult
    public final GlideRequestOptions clone() {
        return (GlideRequestOptions)super.clone();
    }

    /**
     * The generic T ties the value's type to the Option's type parameter.
     */
    @CheckResult
    @NonNull
    public final <T> GlideRequestOptions set(@NonNull Option<T> option, @NonNull T value) {
        return (GlideRequestOptions)super.set(option, value);
    }

    @CheckResult
    @NonNull
    public final GlideRequestOptions decode(@NonNull Class<?> decodeType) {
        return (GlideRequestOptions)super.decode(decodeType);
    }

    /**
     * The app default, set in GlideConfig, is PREFER_RGB_565; calling this on a request overrides
     * it for that request.
     */
    @CheckResult
    @NonNull
    public final GlideRequestOptions format(@NonNull DecodeFormat format) {
        return (GlideRequestOptions)super.format(format);
    }

    @CheckResult
    @NonNull
    public final GlideRequestOptions centerCrop() {
        return (GlideRequestOptions)super.centerCrop();
    }

    @CheckResult
    @NonNull
    public final GlideRequestOptions downsample(@NonNull DownsampleStrategy strategy) {
        return (GlideRequestOptions)super.downsample(strategy);
    }

    @CheckResult
    @NonNull
    public final GlideRequestOptions fitCenter() {
        return (GlideRequestOptions)super.fitCenter();
    }

    @CheckResult
    @NonNull
    public final GlideRequestOptions centerInside() {
        return (GlideRequestOptions)super.centerInside();
    }

    @CheckResult
    @NonNull
    public final GlideRequestOptions circleCrop() {
        return (GlideRequestOptions)super.circleCrop();
    }

    /**
     * Unlike centerCrop, the optional form skips resource types it has no transformation for
     * instead of failing the load.
     */
    @CheckResult
    @NonNull
    public final GlideRequestOptions optionalCenterCrop() {
        return (GlideRequestOptions)super.optionalCenterCrop();
    }

    @CheckResult
    @NonNull
    public final GlideRequestOptions transform(@NonNull Transformation<Bitmap> transformation) {
        return (GlideRequestOptions)super.transform(transformation);
    }

    @CheckResult
    @NonNull
    public final GlideRequestOptions optionalFitCenter() {
        return (GlideRequestOptions)super.optionalFitCenter();
    }

    @CheckResult
    @NonNull
    public final GlideRequestOptions apply(@NonNull RequestOptions other) {
        // The cast assumes super.apply() returns a GlideRequestOptions, not other itself.
        return (GlideRequestOptions)super.apply(other);
    }

    /**
     * Unlike the methods above, this and dontAnimate carry no CheckResult, so lint will not flag a
     * discarded return value.
     */
    @NonNull
    public final GlideRequestOptions dontTransform() {
        return (GlideRequestOptions)super.dontTransform();
    }

    @NonNull
    public final GlideRequestOptions dontAnimate() {
        return (GlideRequestOptions)super.dontAnimate();
    }
}
