/*
 * ContextDelegate over the host activity context, shared by the gallery view, presenter and pager
 * adapter.
 */
package com.sina.weibo.watch.gallery;

import com.sina.weibo.watch.foundation.context.ActivityContext;
import com.sina.weibo.watch.foundation.context.ContextDelegate;

public class GalleryContext extends ContextDelegate {

    public GalleryContext(ActivityContext host) {
        super(host);
    }

}
