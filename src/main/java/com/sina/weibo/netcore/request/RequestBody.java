/*
 * Abstract parameter source: subclasses supply the query parameters and the form parameters as two
 * separate Bundles.
 */
package com.sina.weibo.netcore.request;

import android.os.Bundle;

/**
 * Parameters of a request: the query (get) and the form (post) parameters.
 */
public abstract class RequestBody {
    public abstract Bundle getPostBody();

    public abstract Bundle getGetBody();
}
