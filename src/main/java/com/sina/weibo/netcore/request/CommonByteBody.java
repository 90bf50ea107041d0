/*
 * Base for bodies sent as named raw bytes: both Bundle getters return null, so subclasses supply
 * just getName and getByteBody.
 */
package com.sina.weibo.netcore.request;

import android.os.Bundle;

/**
 * Body抽象父类具体需要实现其中的抽象
 */
public abstract class CommonByteBody extends RequestBody {

    public abstract String getName();

    public abstract byte[] getByteBody();

    @Override
    public Bundle getPostBody() {
        return null;
    }

    @Override
    public Bundle getGetBody() {
        return null;
    }
}
