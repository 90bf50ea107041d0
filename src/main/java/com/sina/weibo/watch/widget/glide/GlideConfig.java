/*
 * Glide module that sets up the app's memory cache, external disk cache and default decode
 * options, and turns off manifest module scanning.
 */
package com.sina.weibo.watch.widget.glide;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.cache.ExternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

public class GlideConfig extends AppGlideModule {

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        super.registerComponents(context, glide, registry);
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        super.applyOptions(context, builder);

        // Built with factor 2.0; its memory cache size is passed to LruResourceCache.
        MemorySizeCalculator calculator = new MemorySizeCalculator.Builder(context)
                .setMemoryCacheScreens(2.0F)
                .build();

        // One 400×400 screen at 4 bytes per pixel is 640,000 bytes, so two screens give about 1.28
        // MB, before the calculator's own memory cap.
        builder.setMemoryCache(new LruResourceCache(calculator.getMemoryCacheSize()));
        // 31457280 bytes is 30 × 1024 × 1024, the size limit of the cache in the app's external
        // cache directory.
        builder.setDiskCache(new ExternalCacheDiskCacheFactory(context, 31457280));
        // RGB_565 takes 2 bytes per pixel instead of 4, halving bitmap memory at the cost of
        // alpha; RESOURCE stores only the decoded, transformed result on disk.
        builder.setDefaultRequestOptions(new RequestOptions().format(DecodeFormat.PREFER_RGB_565)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE));
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
