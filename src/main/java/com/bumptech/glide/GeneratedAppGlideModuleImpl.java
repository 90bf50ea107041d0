/*
 * Forwards Glide's option, component-registration and manifest-parsing hooks to one GlideConfig
 * instance, and supplies a factory so that every RequestManager Glide builds is a GlideRequests.
 * Both hooks reach the same appGlideModule field, so any state GlideConfig keeps between
 * applyOptions and registerComponents is kept.
 */
package com.bumptech.glide;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.sina.weibo.watch.widget.glide.GlideConfig;
import com.sina.weibo.watch.widget.glide.GlideRequests;

import java.util.Collections;
import java.util.Set;

/**
 * The app module that Glide looks up by this name: hands on to GlideConfig and builds
 * GlideRequests, so GlideApp.with gets the app's own request manager.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {

    private final GlideConfig appGlideModule = new GlideConfig();

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @NonNull
    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        // An empty set means no module class is named for exclusion.
        return Collections.emptySet();
    }

    @NonNull
    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // A new anonymous factory is returned on each call. Its build passes all four arguments
        // straight to GlideRequests, which is returned typed as RequestManager.
        return new RequestManagerRetriever.RequestManagerFactory() {
            @NonNull
            @Override
            public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                    @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
                return new GlideRequests(glide, lifecycle, treeNode, context);
            }
        };
    }
}
