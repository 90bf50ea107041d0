/*
 * A map-backed ServiceLocator that keeps one implementation per Class key, checks its type when it
 * is stored and casts it back on lookup.
 */
package com.sina.weibo.watch.foundation.locator;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.ArrayMap;

import java.util.Map;

@TargetApi(Build.VERSION_CODES.KITKAT)
public class ServiceLocatorImpl implements ServiceLocator {

    /**
     * android.util.ArrayMap exists only from API 19, which is why the class targets KITKAT.
     */
    private Map<Class<?>, Object> services = new ArrayMap<>();

    @Override
    public <T> void register(Class<T> clazz, T impl) {
        // clazz.cast throws ClassCastException when impl is not an instance of clazz, so a wrong
        // type fails when it is registered rather than when it is resolved. Registering the same
        // class again replaces the earlier entry.
        services.put(clazz, clazz.cast(impl));
    }

    @Override
    public <T> T resolve(Class<T> clazz) {
        Object impl = services.get(clazz);
        // A class that was never registered resolves to null rather than throwing.
        if (impl == null) {
            return null;
        }
        return clazz.cast(impl);
    }
}
