package com.sina.weibo.watch.widget.glide;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.b.b.f;
import com.bumptech.glide.load.b.b.h;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

/**
 * App Glide module. The GlideBuilder overload installs defaults that apply to every request.
 */
public class GlideConfig extends AppGlideModule {

    @Override
    public void a(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        super.a(context, glide, registry);
    }

    @Override
    public void a(@NonNull Context context, @NonNull GlideBuilder builder) {
        super.a(context, builder);

        // Built with factor 2.0; its cU() value is passed to h below.
        com.bumptech.glide.load.b.b.j calculator = new com.bumptech.glide.load.b.b.j.a(context)
                .b(2.0F)
                .cX();

        builder.a(new h(calculator.cU()));
        // 31457280 is 30 × 1024 × 1024.
        builder.a(new f(context, 31457280));
        // RGB_565 stores 2 bytes per pixel instead of 4 and has no alpha channel.
        builder.a(new RequestOptions().a(DecodeFormat.PREFER_RGB_565)
                .ev()
                .b(DiskCacheStrategy.jy));
    }

    @Override
    public boolean ax() {
        return false;
    }
}
