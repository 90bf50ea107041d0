/*
 * Static entry points that return Glide's request manager typed as GlideRequests; each cast throws
 * ClassCastException unless the manager Glide returns is a GlideRequests.
 */
package com.sina.weibo.watch.widget.glide;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;

public final class GlideApp {

    @NonNull
    public static GlideRequests with(@NonNull Context context) {
        return (GlideRequests) Glide.with(context);
    }

    @NonNull
    public static GlideRequests with(@NonNull Activity activity) {
        return (GlideRequests) Glide.with(activity);
    }

}
