/*
 * Adapts two Bundles to the library's RequestBody: setGetParams feeds getGetBody, and
 * setPostParams feeds getPostBody. Both are stored by reference and stay null until their setter
 * is called.
 */
package com.sina.weibo.watch.foundation.network.netcore;

import android.os.Bundle;

import com.sina.weibo.netcore.request.RequestBody;

public final class NetCoreRequestBody extends RequestBody {

    private Bundle getParams;
    private Bundle postParams;

    public void setGetParams(Bundle getParams) {
        this.getParams = getParams;
    }

    public void setPostParams(Bundle postParams) {
        this.postParams = postParams;
    }

    @Override
    public Bundle getPostBody() {
        return postParams;
    }

    @Override
    public Bundle getGetBody() {
        return getParams;
    }
}
