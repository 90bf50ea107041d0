/*
 * A generic factory whose make returns a non-null instance and may throw the checked exceptions of
 * reflective construction.
 */
package com.sina.weibo.watch.foundation.image.decoder;

import android.support.annotation.NonNull;

import java.lang.reflect.InvocationTargetException;

public interface InstanceFactory<T> {
    @NonNull
    T make() throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException;
}
