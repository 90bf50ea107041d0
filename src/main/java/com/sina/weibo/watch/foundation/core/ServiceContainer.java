/*
 * Lazy service locator: at construction each supported type is mapped to a factory, and getService
 * asks that factory for an instance. Every registered factory is a SingletonProvider. It builds
 * its object on first request from this container's AppContext and caches it in instances, so
 * later requests for the same type in the same container return that object. Separate containers
 * keep separate caches.
 */
package com.sina.weibo.watch.foundation.core;

import com.sina.weibo.watch.foundation.account.AccountManager;
import com.sina.weibo.watch.foundation.codec.SecureStrings;
import com.sina.weibo.watch.foundation.config.ServiceRegistry;
import com.sina.weibo.watch.foundation.context.AppContext;
import com.sina.weibo.watch.foundation.data.DatabaseManager;
import com.sina.weibo.watch.foundation.network.DefaultNetManager;
import com.sina.weibo.watch.foundation.prefs.SharedPreferencesProvider;

import java.util.concurrent.ConcurrentHashMap;

public final class ServiceContainer {


    /**
     * Cache of created services keyed by requested type; SingletonProvider also locks on it while
     * checking and filling it.
     */
    private final ConcurrentHashMap<Class<?>, Object> instances = new ConcurrentHashMap<>();

    public ServiceContainer(AppContext config) {
        this.config = config;
        // Only factories are stored here; no service object is constructed until getService asks
        // for it.
        registerServices();
    }

    /**
     * Factories keyed by type; register overwrites any earlier factory for the same type.
     */
    private final ConcurrentHashMap<Class<?>, ServiceFactory<?>> providers = new ConcurrentHashMap<>();

    private AppContext config;


    /**
     * Six types are registered, each with a factory that constructs it from config.
     */
    private void registerServices() {
        register(SecureStrings.class, new SingletonProvider<SecureStrings>(SecureStrings.class) {
                    @Override
                     SecureStrings createInstance() {
                        return createSecureStrings();
                    }
                    SecureStrings createSecureStrings() {
                        return new SecureStrings(config);
                    }
                }
        );

        register(DatabaseManager.class, new SingletonProvider<DatabaseManager>(DatabaseManager.class) {
            @Override
             DatabaseManager createInstance() {
                return createDatabaseManager();
            }

            DatabaseManager createDatabaseManager() {
                return new DatabaseManager(config);
            }
        });

        register(ServiceRegistry.class, new SingletonProvider<ServiceRegistry>(ServiceRegistry.class) {
            @Override
             ServiceRegistry createInstance() {
                return createServiceRegistry();
            }

            ServiceRegistry createServiceRegistry() {
                return new ServiceRegistry(config);
            }
        });

        register(DefaultNetManager.class, new SingletonProvider<DefaultNetManager>(DefaultNetManager.class) {
            @Override
             DefaultNetManager createInstance() {
                return createDefaultNetManager();
            }

            DefaultNetManager createDefaultNetManager() {
                return new DefaultNetManager(config);
            }
        });

        register(AccountManager.class, new SingletonProvider<AccountManager>(AccountManager.class) {
            @Override
             AccountManager createInstance() {
                return createAccountManager();
            }

            AccountManager createAccountManager() {
                return new AccountManager(config);
            }
        });

        register(SharedPreferencesProvider.class, new SingletonProvider<SharedPreferencesProvider>(SharedPreferencesProvider.class) {
            @Override
             SharedPreferencesProvider createInstance() {
                return createSharedPreferencesProvider();
            }

            SharedPreferencesProvider createSharedPreferencesProvider() {
                return new SharedPreferencesProvider(config);
            }
        });
    }

    private <T> void register(Class<T> type, ServiceFactory<T> provider) {
        providers.put(type, provider);
    }

    public Object getService(Class<?> type) {
        Object result = null;
        // Returns null for a type with no factory, such as any class not listed in
        // registerServices.
        ServiceFactory<?> provider = providers.get(type);
        if (provider != null) {
            result = provider.create(this);
        }
        return result;
    }

    /**
     * 按类型缓存实例，每个ServiceContainer中只创建一次。
     */
    abstract static class SingletonProvider<T> implements ServiceFactory<T> {

        private Class<T> type;

        private SingletonProvider(Class<T> type) {
            this.type = type;
        }

        @Override
        public T create(ServiceContainer container) {
            // The lock is held across lookup, creation and store, so two threads asking for the
            // same type get one instance. Java monitors are reentrant, so a constructor that
            // requests another service from this container on the same thread does not deadlock.
            synchronized (container.instances) {
                T instance = (T) container.instances.get(type);
                if (instance == null) {
                    // createInstance must not return null: ConcurrentHashMap rejects null values,
                    // so put would throw NullPointerException.
                    instance = createInstance();
                    container.instances.put(type, instance);
                }
                return instance;
            }
        }

        abstract T createInstance();
    }

    /**
     * Creates a service for the asking container, which lets a factory reach that container's
     * cache.
     */
    interface ServiceFactory<T> {
        T create(ServiceContainer container);
    }
}
