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
public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {

    GlideRequestBuilder(@NonNull Glide glide, @NonNull RequestManager requestManager, @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> override(int width, int height) {
        if(this.getMutableOptions() instanceof GlideRequestOptions) {
            // Both branches store a GlideRequestOptions in requestOptions. When getMutableOptions()
            // is another type, requestOptions is first applied to a new instance so override() is
            // available.
            this.requestOptions = ((GlideRequestOptions)this.getMutableOptions()).override(width, height);
        } else {
            this.requestOptions = (new GlideRequestOptions()).apply(this.requestOptions).override(width, height);
        }

        // Returns this after replacing requestOptions, so the builder itself changes. Call clone()
        // first to keep the old options.
        return this;
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> optionalCenterCrop() {
        if(this.getMutableOptions() instanceof GlideRequestOptions) {
            // Same wrapping rule as override: requestOptions always ends up a GlideRequestOptions.
            this.requestOptions = ((GlideRequestOptions)this.getMutableOptions()).optionalCenterCrop();
        } else {
            this.requestOptions = (new GlideRequestOptions()).apply(this.requestOptions).optionalCenterCrop();
        }

        return this;
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> optionalFitCenter() {
        if(this.getMutableOptions() instanceof GlideRequestOptions) {
            // Same wrapping rule as override.
            this.requestOptions = ((GlideRequestOptions)this.getMutableOptions()).optionalFitCenter();
        } else {
            this.requestOptions = (new GlideRequestOptions()).apply(this.requestOptions).optionalFitCenter();
        }

        return this;
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> apply(@NonNull RequestOptions options) {
        // The cast assumes super.apply() returns this builder type.
        return (GlideRequestBuilder<TranscodeType>)super.apply(options);
    }

    @NonNull
    @CheckResult
    public GlideRequestBuilder<TranscodeType> load(@Nullable Object model) {
        return (GlideRequestBuilder<TranscodeType>)super.load(model);
    }

    @NonNull
    @CheckResult
    public GlideRequestBuilder<TranscodeType> load(@Nullable String string) {
        return (GlideRequestBuilder<TranscodeType>)super.load(string);
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    public GlideRequestBuilder<TranscodeType> clone() {
        // Raw cast, so the unchecked warning is suppressed. It holds only if super.clone() returns a
        // GlideRequestBuilder.
        return (GlideRequestBuilder)super.clone();
    }

}
