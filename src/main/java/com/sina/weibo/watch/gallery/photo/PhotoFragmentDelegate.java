/*
 * Wraps an ActivityContext; PhotoViewImpl calls the getActivity and getAppContext methods it
 * inherits from ContextDelegate.
 */
package com.sina.weibo.watch.gallery.photo;

import com.sina.weibo.watch.foundation.context.ActivityContext;
import com.sina.weibo.watch.foundation.context.ContextDelegate;

public class PhotoFragmentDelegate extends ContextDelegate {
    public PhotoFragmentDelegate(ActivityContext context) {
        super(context);
    }
}
