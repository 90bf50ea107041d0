package com.sina.weibo.watch.widget.glide;

import android.content.Context;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

/**
 * RequestBuilder subtype whose named methods return GlideRequestBuilder, so chains keep the option
 * helpers below.
 */
public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    @Override
    @CheckResult
    public RequestBuilder aM() {
        return copy();
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder b(@NonNull RequestOptions options) {
        return applyOptions(options);
    }

    @Override
    @CheckResult
    public Object clone() {
        return copy();
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder k(@Nullable Object model) {
        return loadModel(model);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder n(@Nullable String string) {
        return loadString(string);
    }

    GlideRequestBuilder(@NonNull Glide glide, @NonNull RequestManager requestManager, @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> overrideSize(int width, int height) {
        if(this.aL() instanceof GlideRequestOptions) {
            // Both branches store a GlideRequestOptions in fm. When aL() is another type, fm is
            // first applied to a new instance so override() is available.
            this.fm = ((GlideRequestOptions)this.aL()).override(width, height);
        } else {
            this.fm = (new GlideRequestOptions()).apply(this.fm).override(width, height);
        }

        // Returns this after replacing fm, so the builder itself changes. Call copy() first to
        // keep the old options.
        return this;
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> optionalCenterCropOption() {
        if(this.aL() instanceof GlideRequestOptions) {
            // Same wrapping rule as overrideSize: fm always ends up a GlideRequestOptions.
            this.fm = ((GlideRequestOptions)this.aL()).optionalCenterCrop();
        } else {
            this.fm = (new GlideRequestOptions()).apply(this.fm).optionalCenterCrop();
        }

        return this;
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> optionalFitCenterOption() {
        if(this.aL() instanceof GlideRequestOptions) {
            // Same wrapping rule as overrideSize.
            this.fm = ((GlideRequestOptions)this.aL()).optionalFitCenter();
        } else {
            this.fm = (new GlideRequestOptions()).apply(this.fm).optionalFitCenter();
        }

        return this;
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> applyOptions(@NonNull RequestOptions options) {
        // The cast assumes super.b() returns this builder type. b() forwards here, so calling
        // this.b() instead would recurse.
        return (GlideRequestBuilder<TranscodeType>)super.b(options);
    }

    @NonNull
    @CheckResult
    public GlideRequestBuilder<TranscodeType> loadModel(@Nullable Object model) {
        return (GlideRequestBuilder<TranscodeType>)super.k(model);
    }

    @NonNull
    @CheckResult
    public GlideRequestBuilder<TranscodeType> loadString(@Nullable String string) {
        return (GlideRequestBuilder<TranscodeType>)super.n(string);
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    public GlideRequestBuilder<TranscodeType> copy() {
        // Raw cast, so the unchecked warning is suppressed. It holds only if super.aM() returns a
        // GlideRequestBuilder.
        return (GlideRequestBuilder)super.aM();
    }

}
