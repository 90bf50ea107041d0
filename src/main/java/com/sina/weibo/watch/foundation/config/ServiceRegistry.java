/*
 * Maps integer ids to Module instances in a SparseArray. registerServices puts the AppConfig under
 * id 0. getService casts whatever is stored to the caller's type and returns null for an
 * unregistered id.
 */
package com.sina.weibo.watch.foundation.config;

import android.util.SparseArray;

import com.sina.weibo.watch.foundation.context.AppContext;

/**
 * Service注册表
 */
public final class ServiceRegistry {

    private SparseArray<Module> services = new SparseArray<>();

    private AppContext appContext;

    public ServiceRegistry(AppContext appContext) {
        this.appContext = appContext;
    }

    /**
     * 注册Service
     */
    public void registerServices() {
        services.put(0, new AppConfig(appContext));
    }

    /**
     * 获取指定的Service
     */
    public <T extends Module> T getService(int id) {
        return (T) services.get(id);
    }
}
