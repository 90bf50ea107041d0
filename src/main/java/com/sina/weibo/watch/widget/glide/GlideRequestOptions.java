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
 * Typed RequestOptions. Each short-named override forwards to a named method. Each named method
 * calls the superclass version and casts the result, so chained calls keep this type.
 */
public final class GlideRequestOptions extends RequestOptions implements Cloneable {
    @Override
    @CheckResult
    @NonNull
    public RequestOptions a(@NonNull DecodeFormat format) {
        // format() calls super.a(), not this.a(). If it called this.a(), the two would recurse
        // forever. Every override below relies on the same split.
        return format(format);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions a(@NonNull DownsampleStrategy strategy) {
        return downsample(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions a(@NonNull Transformation transformation) {
        return transform(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions b(@NonNull Priority priority) {
        return priority(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions b(@NonNull DiskCacheStrategy diskCacheStrategy) {
        return diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions b(@NonNull Option option, @NonNull Object value) {
        return setOption(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions c(@FloatRange(
            from = 0.0D,
            to = 1.0D
    ) float sizeMultiplier) {
        // Callers must keep sizeMultiplier between 0.0 and 1.0.
        return sizeMultiplier(sizeMultiplier);
    }

    @Override
    @CheckResult
    public Object clone() {
        // clone() and es() both route to copy(), so they give the same result.
        return copy();
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions d(@NonNull RequestOptions other) {
        return apply(other);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions eA() {
        // optionalFitCenter() calls super.eA(), which keeps the forwarding loop-free.
        return optionalFitCenter();
    }

    @Override
    @NonNull
    public RequestOptions eB() {
        return dontTransform();
    }

    @Override
    @NonNull
    public RequestOptions eC() {
        return dontAnimate();
    }

    @Override
    @CheckResult
    public RequestOptions es() {
        return copy();
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions ev() {
        return centerCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions ew() {
        return fitCenter();
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions ex() {
        return centerInside();
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions ey() {
        return circleCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions ez() {
        return optionalCenterCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions j(@NonNull Key signature) {
        return signature(signature);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions l(int width, int height) {
        // Both sizes are forwarded unchanged to override().
        return override(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions l(boolean skipMemoryCache) {
        return skipMemoryCache(skipMemoryCache);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions m(boolean onlyRetrieveFromCache) {
        return onlyRetrieveFromCache(onlyRetrieveFromCache);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions x(@NonNull Class decodeType) {
        return decodeType(decodeType);
    }

    @CheckResult
    @NonNull
    public final GlideRequestOptions sizeMultiplier(@FloatRange(
            from = 0.0D,
            to = 1.0D
    ) float sizeMultiplier) {
        // Each cast like this assumes the superclass call returns a GlideRequestOptions. A plain
        // RequestOptions would throw ClassCastException.
        return (GlideRequestOptions)super.c(sizeMultiplier);
    }

    @CheckResult
    @NonNull
    public final GlideRequestOptions skipMemoryCache(boolean skipMemoryCache) {
        return (GlideRequestOptions)super.l(skipMemoryCache);
    }

    @CheckResult
    @NonNull
    public final GlideRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy diskCacheStrategy) {
        return (GlideRequestOptions)super.b(diskCacheStrategy);
    }

    @CheckResult
    @NonNull
    public final GlideRequestOptions priority(@NonNull Priority priority) {
        return (GlideRequestOptions)super.b(priority);
    }

    @CheckResult
    @NonNull
    public final GlideRequestOptions onlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
        return (GlideRequestOptions)super.m(onlyRetrieveFromCache);
    }

    @CheckResult
    @NonNull
    public final GlideRequestOptions override(int width, int height) {
        return (GlideRequestOptions)super.l(width, height);
    }

    @CheckResult
    @NonNull
    public final GlideRequestOptions signature(@NonNull Key signature) {
        return (GlideRequestOptions)super.j(signature);
    }

    @CheckResult
    public final GlideRequestOptions copy() {
        return (GlideRequestOptions)super.es();
    }

    @CheckResult
    @NonNull
    public final <T> GlideRequestOptions setOption(@NonNull Option<T> option, @NonNull T value) {
        // The type parameter ties value to the option's declared type. The raw b(Option, Object)
        // override above skips that check.
        return (GlideRequestOptions)super.b(option, value);
    }

    @CheckResult
    @NonNull
    public final GlideRequestOptions decodeType(@NonNull Class<?> decodeType) {
        return (GlideRequestOptions)super.x(decodeType);
    }

    @CheckResult
    @NonNull
    public final GlideRequestOptions format(@NonNull DecodeFormat format) {
        return (GlideRequestOptions)super.a(format);
    }

    @CheckResult
    @NonNull
    public final GlideRequestOptions centerCrop() {
        return (GlideRequestOptions)super.ev();
    }

    @CheckResult
    @NonNull
    public final GlideRequestOptions downsample(@NonNull DownsampleStrategy strategy) {
        return (GlideRequestOptions)super.a(strategy);
    }

    @CheckResult
    @NonNull
    public final GlideRequestOptions fitCenter() {
        return (GlideRequestOptions)super.ew();
    }

    @CheckResult
    @NonNull
    public final GlideRequestOptions centerInside() {
        return (GlideRequestOptions)super.ex();
    }

    @CheckResult
    @NonNull
    public final GlideRequestOptions circleCrop() {
        return (GlideRequestOptions)super.ey();
    }

    @CheckResult
    @NonNull
    public final GlideRequestOptions optionalCenterCrop() {
        return (GlideRequestOptions)super.ez();
    }

    @CheckResult
    @NonNull
    public final GlideRequestOptions transform(@NonNull Transformation<Bitmap> transformation) {
        // Accepts only Bitmap transformations. The raw a(Transformation) override passes any
        // Transformation through.
        return (GlideRequestOptions)super.a(transformation);
    }

    @CheckResult
    @NonNull
    public final GlideRequestOptions optionalFitCenter() {
        return (GlideRequestOptions)super.eA();
    }

    @CheckResult
    @NonNull
    public final GlideRequestOptions apply(@NonNull RequestOptions other) {
        // The cast assumes super.d() returns a GlideRequestOptions, not other itself.
        return (GlideRequestOptions)super.d(other);
    }

    @NonNull
    public final GlideRequestOptions dontTransform() {
        return (GlideRequestOptions)super.eB();
    }

    @NonNull
    public final GlideRequestOptions dontAnimate() {
        return (GlideRequestOptions)super.eC();
    }
}
